package app.drawable

/** A drawable of the app's own that a span can hand out. */
interface CustomDrawable
