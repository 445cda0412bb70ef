/*
 * Adapts a Callback's confirm and cancel methods to the base dialog's two buttons.
 */
package com.daltatra.android.tv.widget.dialog

import android.content.Context

class BlackTipsDialog(context: Context, text: String) : BaseTipsDialog(context, text) {

    interface Callback {
        fun onCancel()
        fun onConfirm()
    }

    fun setCallback(listener: Callback) = setActions(listener::onConfirm, listener::onCancel)
}
