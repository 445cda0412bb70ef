/*
 * A filter row: id, name, parentId, checked state and items, which start out empty.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class FilterRowModel : Serializable {
    var id: String? = null
    var name: String? = null
    var list: MutableList<FilterScrollItem> = mutableListOf()
    var isChecked = false
    var parentId: String? = null
}
