package http

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Plain GET requests outside the API, e.g. the server config on the mirror.
 */
class HttpClient private constructor() {

    private val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()

    fun request(url: String) = RequestCall(Request.Builder().url(url).build())

    inner class RequestCall(private val request: Request) {
        fun call(): Call = client.newCall(request)
    }

    companion object {
        private val client by lazy { HttpClient() }

        fun getInstance() = client
    }
}
