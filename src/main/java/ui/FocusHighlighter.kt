package ui

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import tv.xxx.ku.R

/**
 * Colours a row title: white while focused, accent while its row is checked, dim otherwise.
 */
object FocusHighlighter {

    fun highlight(checked: Boolean, textView: TextView, hasFocus: Boolean) {
        textView.isSelected = checked
        textView.setTextColor(
            when {
                hasFocus -> Color.WHITE
                checked -> ColorUtils.getColor(R.color.focus)
                else -> ColorUtils.getColor(R.color.white_60)
            }
        )
    }
}
