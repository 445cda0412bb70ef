/*
 * One filter group: its classifyId, name, item list, and nullable ishow and isfixed flags.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class FilterResponseModel : Serializable {
    var ishow: Boolean? = null
    var isfixed: Boolean? = null
    var classifyId: String? = null
    var name: String? = null
    var list: MutableList<FilterScrollItem>? = null
}
