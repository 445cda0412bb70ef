/*
 * A login tab's drawable, name and whether it is the current tab.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class LoginTabModel : Serializable {
    var drawable = 0
    var name: String? = null
    var isCurrent = false
}
