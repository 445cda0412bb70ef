package ui

import android.graphics.Color
import android.widget.TextView

/**
 * Colours a row title: white while focused, accent while its row is checked, dim otherwise.
 */
object FocusHighlighter {

    fun highlight(checked: Boolean, textView: TextView, hasFocus: Boolean) {
        textView.isSelected = checked
        textView.setTextColor(
            when {
                hasFocus -> Color.WHITE
                checked -> Color.parseColor("#FFE0A030")
                else -> Color.parseColor("#99FFFFFF")
            }
        )
    }
}
