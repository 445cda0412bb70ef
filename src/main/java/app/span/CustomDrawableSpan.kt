/*
 * Exposes the drawable from resolveDrawable as a CustomDrawable, or null when it is any other
 * type.
 */
package app.span

import android.graphics.drawable.Drawable

import app.drawable.CustomDrawable

abstract class CustomDrawableSpan(drawable: Drawable) : EllipsisImageSpan(drawable), CustomSpanSource {

    override fun getCustomDrawable(): CustomDrawable? = resolveDrawable() as? CustomDrawable
}
