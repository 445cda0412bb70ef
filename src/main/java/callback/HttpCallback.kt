/*
 * Moves OkHttp results to the main thread: success codes hand the body text to onResponse, while
 * other codes and network failures go to onError, each with the constructor's id.
 */
package callback

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Delivers a request's text, or its failure, on the main thread.
 */
abstract class HttpCallback(private val id: Int = 0) : Callback {

    abstract fun onError(call: Call, exception: Exception, id: Int)

    abstract fun onResponse(result: String?, id: Int)

    override fun onFailure(call: Call, e: IOException) {
        post { onError(call, e, id) }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read and closed here, off the main thread; a null body gives null text.
        val text = response.body()?.use { it.string() }
        if (response.isSuccessful) {
            post { onResponse(text, id) }
        } else {
            post { onError(call, IOException("HTTP ${response.code()}"), id) }
        }
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
