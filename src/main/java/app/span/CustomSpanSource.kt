package app.span

import app.drawable.CustomDrawable

/** A span that hands out the app's own drawable. */
interface CustomSpanSource {
    fun getCustomDrawable(): CustomDrawable?
}
