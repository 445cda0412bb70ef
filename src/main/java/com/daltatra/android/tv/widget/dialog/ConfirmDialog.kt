/*
 * Maps an OnActionListener's two methods onto the base dialog's confirm and cancel buttons.
 */
package com.daltatra.android.tv.widget.dialog

import android.content.Context

class ConfirmDialog(context: Context, text: String) : BaseTipsDialog(context, text) {

    interface OnActionListener {
        fun onConfirm()
        fun onCancel()
    }

    fun setOnActionListener(listener: OnActionListener) = setActions(listener::onConfirm, listener::onCancel)
}
