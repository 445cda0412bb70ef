/*
 * Shows a login tab's name with its drawable above and marks the current tab through isSelected.
 */
package com.daltatra.android.tv.presenter

import android.widget.TextView
import com.daltatra.android.tv.activity.model.LoginTabModel

class LoginTypePresenter : TextItemPresenter<LoginTabModel>() {
    override fun bind(textView: TextView, item: LoginTabModel) {
        textView.text = item.name
        textView.setCompoundDrawablesWithIntrinsicBounds(0, item.drawable, 0, 0)
        textView.isSelected = item.isCurrent
    }
}
