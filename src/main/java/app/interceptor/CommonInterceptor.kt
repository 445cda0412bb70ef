/*
 * Sets the platform, app version name and device id headers on each request passing through;
 * header() replaces any value already set under those names.
 */
package app.interceptor

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every request of the app carries.
 */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("platform", "TV")
            .header("version", AppUtils.getAppVersionName())
            .header("uuid", DeviceUtils.getUniqueDeviceId())
            .build()
    )
}
