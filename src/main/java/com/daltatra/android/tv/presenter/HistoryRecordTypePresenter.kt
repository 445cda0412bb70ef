/*
 * Shows a CollectOrderModel's orderName and marks the selected order through isSelected.
 */
package com.daltatra.android.tv.presenter

import android.widget.TextView
import com.daltatra.android.tv.activity.model.CollectOrderModel

class HistoryRecordTypePresenter : TextItemPresenter<CollectOrderModel>() {
    override fun bind(textView: TextView, item: CollectOrderModel) {
        textView.text = item.orderName
        textView.isSelected = item.isSelected
    }
}
