/*
 * Shows a FunctionItemModel's title and marks the current one through isSelected.
 */
package com.daltatra.android.tv.presenter

import android.widget.TextView
import com.daltatra.android.tv.video.model.FunctionItemModel

class ClarityPresenter : TextItemPresenter<FunctionItemModel>() {
    override fun bind(textView: TextView, item: FunctionItemModel) {
        textView.text = item.title
        textView.isSelected = item.isCurrent
    }
}
