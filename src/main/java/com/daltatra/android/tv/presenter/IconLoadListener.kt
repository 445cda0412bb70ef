package com.daltatra.android.tv.presenter

import android.graphics.drawable.Drawable
import utils.IconBuilder

/**
 * Shows the loaded category icon at the start of the holder's name.
 */
class IconLoadListener(private val holder: CategoryFilterPresenter.FilterHolder) : IconBuilder.Callback {
    override fun onIconLoaded(icon: Drawable) {
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }
}
