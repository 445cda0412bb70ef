/*
 * One filter choice with checked and added flags; secondNavigation holds its nested choices as a
 * list of rows.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class FilterScrollItem : Serializable {
    var classifyId: String? = null
    var classifyName: String? = null
    var isChecked = false
    var isAdded = false
    var secondNavigation: MutableList<MutableList<FilterScrollItem>>? = null
    var ishow: Boolean? = null
    var isfixed: Boolean? = null
}
