package com.daltatra.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import androidx.leanback.widget.HorizontalGridView

/**
 * Horizontal leanback grid that can let focus leave through its left edge.
 */
open class BaseHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalGridView(context, attrs) {

    private var focusOutLeft = false

    fun setFocusOutLeft(focusOut: Boolean) {
        focusOutLeft = focusOut
    }

    fun isChildFocused(): Boolean = hasFocus() && focusedChild != null

    override fun focusSearch(focused: View?, direction: Int): View? {
        // Leanback keeps focus inside the row at its first item; with focusOutLeft it moves on to
        // the view on the left, such as the row title.
        if (focusOutLeft && direction == View.FOCUS_LEFT && selectedPosition == 0) {
            return FocusFinder.getInstance().findNextFocus(rootView as? android.view.ViewGroup, focused, direction)
                ?: super.focusSearch(focused, direction)
        }
        return super.focusSearch(focused, direction)
    }
}
