package com.daltatra.android.tv.widget.dialog

import android.content.Context

class BlackTipsDialog(context: Context, text: String) : BaseTipsDialog(context, text) {

    interface Callback {
        fun onCancel()
        fun onConfirm()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun confirmed() {
        callback?.onConfirm()
    }

    override fun cancelled() {
        callback?.onCancel()
    }
}
