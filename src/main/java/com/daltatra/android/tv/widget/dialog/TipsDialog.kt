package com.daltatra.android.tv.widget.dialog

import android.content.Context

class TipsDialog(context: Context, text: String) : BaseTipsDialog(context, text) {

    interface OnDialogClickListener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: OnDialogClickListener? = null

    fun setOnDialogClickListener(listener: OnDialogClickListener) {
        this.listener = listener
    }

    override fun confirmed() {
        listener?.onConfirm()
    }

    override fun cancelled() {
        listener?.onCancel()
    }
}
