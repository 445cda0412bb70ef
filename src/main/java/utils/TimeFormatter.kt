package utils

import java.util.Locale

object TimeFormatter {

    /** A play position in milliseconds as HH:mm:ss, e.g. 3,725,000 gives 01:02:05. */
    fun format(ms: Long): String {
        val seconds = ms / 1000
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
