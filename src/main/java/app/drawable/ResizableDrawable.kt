package app.drawable

/** A drawable whose size can change after it was first laid out. */
interface ResizableDrawable : CustomDrawable {
    fun isSizeChanged(): Boolean
}
