package app.span

import android.graphics.Rect
import android.graphics.drawable.Drawable

import app.drawable.ResizableDrawable

/**
 * Image span that scales its drawable to the measured text height, keeping the aspect ratio.
 */
class ResizingDrawableSpan(drawable: Drawable) : CustomDrawableSpan(drawable) {

    override fun resolveDrawable(): Drawable {

        val d = drawable

        // textHeight stays 0 until getSize has run.
        if (textHeight == 0) {
            // Text height not measured yet: keep the current bounds.
        } else if (d is ResizableDrawable) {
            // A ResizableDrawable gets new bounds whenever it reports a size change; other
            // drawables get them only once.
            if (d.isSizeChanged() || !isBoundsApplied) {
                applyBounds(d)
            }
        } else if (!isBoundsApplied) {
            applyBounds(d)
        }

        return d
    }

    private fun applyBounds(drawable: Drawable) {
        setBoundsApplied(true)
        // Example: intrinsic 40x20 at textHeight 30 gives bounds 60x30.
        drawable.bounds = Rect(0, 0, (textHeight * 1f * drawable.intrinsicWidth / drawable.intrinsicHeight).toInt(), textHeight)
    }
}
