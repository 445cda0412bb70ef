package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Runs for calls that reach the network: API replies are per user, so none is kept in the cache.
 */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder().header("Cache-Control", "no-store").build()
}
