package com.daltatra.android.tv.presenter

import android.view.View
import androidx.leanback.widget.Presenter

/**
 * A card holder that grows a little while focused.
 */
open class FocusViewHolder(itemView: View) : Presenter.ViewHolder(itemView) {
    init {
        itemView.isFocusable = true
        itemView.setOnFocusChangeListener { v, hasFocus ->
            val scale = if (hasFocus) 1.05f else 1f
            v.scaleX = scale
            v.scaleY = scale
        }
    }
}
