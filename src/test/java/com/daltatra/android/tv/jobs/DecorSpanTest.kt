/*
 * Tests GridDividerOffsetProvider and ResizingDrawableSpan. `off` asks the provider for one side's
 * offset of a 10 px divider at span index i in a grid of n spans. e sets one of the four Divider
 * flags by position, and -1 sets none. The span tests use Img, a 40×20 drawable that reports
 * whether its size changed and counts draws, and `paint`, whose font metrics span exactly h px.
 */
package com.daltatra.android.tv.jobs

import android.graphics.*
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.decoration.GridDividerOffsetProvider
import app.drawable.ResizableDrawable
import app.span.ResizingDrawableSpan
import com.fondesa.recyclerviewdivider.*
import com.fondesa.recyclerviewdivider.Orientation.HORIZONTAL as H
import com.fondesa.recyclerviewdivider.Orientation.VERTICAL as V
import com.fondesa.recyclerviewdivider.Side.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DecorSpanTest {
    private fun off(o: Orientation, s: Side, i: Int, sp: Boolean = false, n: Int = 4, e: Int = -1) =
        GridDividerOffsetProvider(sp).getSize(Grid(n, o), Divider(e == 0, e == 1, e == 2, e == 3, i), s, 10)

    /**
     * Index 1 of 4 in a vertical grid splits the divider into 2 px at START and 8 px at END, which
     * add up to the full 10.
     */
    @Test fun gridDividerSpreadsOverSpans() = assertEquals(listOf(2, 8), listOf(off(V, START, 1), off(V, END, 1)))

    @Test fun gridDividerSidesAndHalves() {
        // Whichever of the four flags is set, START gets the full 10 px.
        assertEquals(listOf(10, 10, 10, 10), (0..3).map { off(V, START, 1, e = it) })
        // A vertical grid puts nothing on TOP and the whole 10 on BOTTOM; a horizontal grid does
        // the same with START and END.
        assertEquals(listOf(0, 10, 0, 10), listOf(off(V, TOP, 1), off(V, BOTTOM, 1), off(H, START, 1), off(H, END, 1)))
        // 2.5 rounds down on TOP/START, up on END/BOTTOM; other values to the nearest
        assertEquals(listOf(2, 8, 7, 3), listOf(off(H, TOP, 1), off(H, BOTTOM, 1), off(V, START, 1, true), off(V, END, 1, true)))
        // With 3 spans, 10/3 ≈ 3.33 rounds to 3 at START for index 1, and 6.67 rounds to 7 at
        // START for index 2, leaving 3 at END.
        assertEquals(listOf(3, 7, 3, 7), listOf(off(V, START, 1, n = 3), off(V, START, 2, n = 3), off(V, END, 2, n = 3), off(V, START, 1, true, 3)))
    }

    class Img(var changed: Boolean) : Drawable(), ResizableDrawable {
        var drawn = 0
        override fun isSizeChanged() = changed
        override fun getIntrinsicWidth() = 40
        override fun getIntrinsicHeight() = 20
        override fun draw(c: Canvas) { drawn++ }
        override fun setAlpha(a: Int) {}
        override fun setColorFilter(f: ColorFilter?) {}
        override fun getOpacity() = PixelFormat.OPAQUE
    }

    private fun paint(h: Int) = object : Paint() {
        // The ascent is -4h/5 and the descent h/5, so the text height is h; for example, 30 gives
        // -24 and 6.
        override fun getFontMetricsInt() = FontMetricsInt().also { it.ascent = -h * 4 / 5; it.descent = h / 5 }
    }

    @Test fun spanScalesDrawableToTextHeight() {
        val plain = GradientDrawable().apply { setSize(40, 20); setBounds(0, 0, 5, 5) }
        val span = ResizingDrawableSpan(plain)
        // A drawable that is not ResizableDrawable keeps its own 5×5 bounds.
        assertEquals(Rect(0, 0, 5, 5), span.resolveDrawable().bounds)
        // The width is 40×30/20 = 60 for 30 px text. It stays 60 at 40 px because a drawable that
        // is not resizable is never measured again.
        assertEquals(listOf(60, 60), listOf(span.getSize(paint(30), "x", 0, 1, null), span.getSize(paint(40), "x", 0, 1, null)))
        val img = Img(false)
        val rs = ResizingDrawableSpan(img)
        val sizes = listOf(rs.getSize(paint(30), "x", 0, 1, null), rs.getSize(paint(40), "x", 0, 1, null))
        img.changed = true
        // Img also stays at 60 while it reports no change. Once changed, it is scaled again to
        // 40×40/20 = 80, with bounds 80×40.
        assertEquals(listOf(60, 60, 80), sizes + rs.getSize(paint(40), "x", 0, 1, null))
        assertEquals(Rect(0, 0, 80, 40), img.bounds)
    }

    @Test fun spanDrawsEllipsisAsText() {
        val log = mutableListOf<String>()
        val c = object : Canvas() {
            override fun drawText(t: String, x: Float, y: Float, p: Paint) { log += "$t@$x,$y" }
            override fun translate(dx: Float, dy: Float) { log += "t$dx,$dy" }
        }
        val img = Img(false)
        val span = ResizingDrawableSpan(img)
        // When the span covers only the ellipsis, it draws "…" as text at the given x and
        // baseline. When it covers "b…", it translates to x=7 and draws the drawable once.
        span.draw(c, "a\u2026", 1, 2, 5f, 0, 24, 30, paint(30))
        span.draw(c, "ab\u2026", 1, 3, 7f, 0, 24, 30, paint(30))
        assertEquals(listOf("\u2026@5.0,24.0", "t7.0,0.0"), log)
        assertEquals(1, img.drawn)
    }
}
