/*
 * Reads a whole app asset as UTF-8 text and closes the stream.
 */
package common

import android.content.Context

object AssetReader {

    fun readText(context: Context, name: String): String =
        context.assets.open(name).bufferedReader().use { it.readText() }
}
