package util

import android.net.Uri
import java.io.File

class PlayUrlHelper private constructor() {
    /** The url trimmed; a local path becomes a file:// URI. */
    fun convertUrl(url: String?): String? =
        url?.trim()?.let { if (it.startsWith("/")) Uri.fromFile(File(it)).toString() else it }

    companion object {
        val instance = PlayUrlHelper()
    }
}
