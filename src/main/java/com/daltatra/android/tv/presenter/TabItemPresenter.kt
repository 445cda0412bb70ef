/*
 * Shows a filter item's classifyName and marks checked items through isSelected.
 */
package com.daltatra.android.tv.presenter

import android.widget.TextView
import com.daltatra.android.tv.activity.model.FilterScrollItem

class TabItemPresenter : TextItemPresenter<FilterScrollItem>() {
    override fun bind(textView: TextView, item: FilterScrollItem) {
        textView.text = item.classifyName
        textView.isSelected = item.isChecked
    }
}
