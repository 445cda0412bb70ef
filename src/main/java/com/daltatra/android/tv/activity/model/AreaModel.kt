/*
 * An area's code, name and codeTel; area rows show name and codeTel.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class AreaModel : Serializable {
    var code: String? = null
    var name: String? = null
    var codeTel: String? = null
}
