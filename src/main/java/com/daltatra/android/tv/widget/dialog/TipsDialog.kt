/*
 * Binds an OnDialogClickListener's confirm and cancel methods to the base dialog's two buttons,
 * and the last listener set wins.
 */
package com.daltatra.android.tv.widget.dialog

import android.content.Context

class TipsDialog(context: Context, text: String) : BaseTipsDialog(context, text) {

    interface OnDialogClickListener {
        fun onConfirm()
        fun onCancel()
    }

    fun setOnDialogClickListener(listener: OnDialogClickListener) = setActions(listener::onConfirm, listener::onCancel)
}
