/*
 * Sets the stored user's token as the token header; without a logged-in user or token the request
 * passes unchanged.
 */
package app.interceptor

import common.UserManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the logged-in user's token to each request.
 */
class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = UserManager.getUserInfo()?.token?.token ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("token", token).build())
    }
}
