package app.text

/** A span the app draws itself. */
interface CustomSpan
