package com.daltatra.android.tv.widget

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView

/**
 * Vertical leanback grid that tells whether focus sits inside it.
 */
open class BaseVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VerticalGridView(context, attrs) {

    fun isChildFocused(): Boolean = hasFocus() && focusedChild != null
}
