/*
 * Assembles the Retrofit stack. createHttpClient sets up an OkHttp builder with a disk cache,
 * timeouts, logging and the app's interceptors. createRetrofitBuilder finishes that client and
 * attaches Gson conversion, RxJava2 call adapting and the base URL. It returns the
 * Retrofit.Builder, and the caller must still call build(). Each call makes a new client and Cache
 * object. HTTP log text goes through logChunked, which writes only while AreaCache reports logging
 * as enabled.
 */
package app.api

import android.os.Build
import android.util.Log

import app.common.AreaCache
import app.interceptor.ApiInterceptor
import app.interceptor.CommonInterceptor
import app.interceptor.NetworkInterceptor

import com.base.library.net.converter.GsonConverterFactory
import com.blankj.utilcode.util.Utils
import com.google.gson.GsonBuilder

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitFactory {

    private fun createLogInterceptor(level: HttpLoggingInterceptor.Level): HttpLoggingInterceptor {
        // Every line the logging interceptor emits goes to logChunked instead of straight to
        // Logcat.
        val interceptor = HttpLoggingInterceptor { message -> logChunked(message) }
        interceptor.setLevel(level)
        return interceptor
    }

    // Logcat truncates long lines, so messages are written in chunks of 4000 characters.
    private fun logChunked(message: String) {
        val enable = AreaCache.isLogEnabled()
        if (enable) {

            if (message.length > 4000) {

                var s = message
                // For example, a 9000-character message logs characters 0–4000, then 4000–8000,
                // and the loop then ends. The remaining 1000 are logged after it. A message of
                // exactly 4000 characters takes the else branch.
                while (s.length > 4000) {

                    Log.d("HttpData", s.substring(0, 4000))
                    s = s.substring(4000, s.length)

                }

                Log.d("HttpData", s)

            } else {
                Log.d("HttpData", message)
            }
        }
    }

    fun createHttpClient(): OkHttpClient.Builder {
        // The response cache holds up to 100 MiB in a "cache" folder under the app's cache
        // directory.
        val cache = Cache(File(Utils.getApp().cacheDir, "cache"), (1024 * 1024 * 100).toLong())

        // BODY level logs request and response lines, headers and bodies.
        val logInterceptor = createLogInterceptor(HttpLoggingInterceptor.Level.BODY)

        // Application interceptors run in the order added. The logger therefore sees each request
        // before CommonInterceptor and ApiInterceptor change it, and sees the response after them.
        // The network interceptor runs only for calls that reach the network, not for responses
        // served from the cache.
        return OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(logInterceptor)
            .addInterceptor(CommonInterceptor())
            .addInterceptor(ApiInterceptor())
            .addNetworkInterceptor(NetworkInterceptor())
            .cache(cache)
    }

    fun createRetrofitBuilder(baseUrl: String): Retrofit.Builder {
        // Dates use this pattern in both directions. serializeNulls keeps null fields in the JSON
        // that is sent.
        val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create()

        val builder = createHttpClient()
        // 添加兼容各个版本的TLS协议(Android 5.0以下版本)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below API 21 the client allows TLS 1.0 to 1.2 with all cipher suites, plus cleartext
            // connections.
            var specSet = listOf(
                    ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                            .allEnabledCipherSuites()
                            .build(),
                    ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build())

            builder.connectionSpecs(specSet)
        }

        val okHttpClient = builder.build()

        return Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
    }
}
