package com.daltatra.android.tv.widget.dialog

import android.content.Context

class ConfirmDialog(context: Context, text: String) : BaseTipsDialog(context, text) {

    interface OnActionListener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: OnActionListener? = null

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    override fun confirmed() {
        listener?.onConfirm()
    }

    override fun cancelled() {
        listener?.onCancel()
    }
}
