/*
 * Image span that draws its drawable with the top at the font ascent. When the spanned text starts
 * with an ellipsis or two-dot leader character, it draws that text instead of the drawable.
 * getSize records the paint's text height for subclasses, then reports the drawable's right bound
 * as the span's width. The boundsApplied flag lets subclasses remember whether they have already
 * sized the drawable.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

import app.text.CustomSpan

abstract class EllipsisImageSpan(drawable: Drawable) : ImageSpan(drawable), CustomSpan {

    private var boundsApplied = false
    protected var textHeight = 0
        private set

    abstract fun resolveDrawable(): Drawable

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val textAsString = text.toString()
        val textSnippet = textAsString.substring(start, end)

        // Requires start < end; an empty range has no first character and throws here.
        val ellipsisChar = textSnippet[0]

        if (ellipsisChars[0] == ellipsisChar || twoDotLeaderChars[0] == ellipsisChar) {
            // An ellipsis is drawn as plain text instead of the drawable.
            canvas.save()
            canvas.drawText(textSnippet, x, y.toFloat(), paint)
            canvas.restore()
        } else {
            val d = resolveDrawable()
            canvas.save()

            val fontMetricsInt = paint.fontMetricsInt

            // ascent is negative, so this shifts up from the baseline y. For example, y 100 and
            // ascent −30 put the drawable's top at 70.
            val transY = (y + fontMetricsInt.ascent).toFloat()

            canvas.translate(x, transY)
            d.draw(canvas)
            canvas.restore()
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // The fm argument is left unchanged, so the line height is not adjusted for the drawable.
        if (paint.fontMetricsInt != null) {
            val paintFmi = paint.fontMetricsInt
            // Height from ascent to descent. For example, ascent −30 and descent 8 give 38. It is
            // recorded here at measure time for resolveDrawable to use.
            textHeight = paintFmi.descent - paintFmi.ascent
        }
        // The width is the drawable's right bound after resolveDrawable has had the chance to set
        // it. Unset, empty bounds give a width of 0.
        return resolveDrawable().bounds.right
    }

    protected val isBoundsApplied: Boolean
        get() = boundsApplied

    protected fun setBoundsApplied(applied: Boolean) {
        this.boundsApplied = applied
    }

    companion object {

        private val ellipsisChars = charArrayOf('\u2026')// ellipsis …

        private val twoDotLeaderChars = charArrayOf('\u2025') // two dot leader ‥
    }

}
