/*
 * A serializable holder of one title, null until set.
 */
package com.daltatra.android.tv.fragment.model

import java.io.Serializable

class HeaderTitleModel : Serializable {
    var title: String? = null
}
