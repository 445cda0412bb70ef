/*
 * Subclasses turn their own listener interfaces into the two lambdas passed to setActions. The
 * layout is inflated and wired in the constructor, so labels can be changed at any time
 * afterwards.
 */
package com.daltatra.android.tv.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.daltatra.android.tv.databinding.LayoutEnsureCancelTipsDialogBinding

/**
 * A dialog with a text and two buttons; a click on either calls its action and closes the dialog.
 */
abstract class BaseTipsDialog(context: Context, text: String) : Dialog(context) {

    /**
     * Both start as no-ops, so a dialog without actions just closes on either button.
     */
    private var confirmAction: () -> Unit = {}
    private var cancelAction: () -> Unit = {}

    private val binding = LayoutEnsureCancelTipsDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.tips.text = text
        binding.confirm.setOnClickListener { confirmAction(); dismiss() }
        // Each click reads the field at click time, so actions set after construction still apply.
        binding.cancel.setOnClickListener { cancelAction(); dismiss() }
    }

    fun setConfirmText(textId: Int) = binding.confirm.setText(textId)

    fun setCancelText(textId: Int) = binding.cancel.setText(textId)

    protected fun setActions(onConfirm: () -> Unit, onCancel: () -> Unit) {
        confirmAction = onConfirm
        cancelAction = onCancel
    }
}
