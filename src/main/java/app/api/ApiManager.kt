/*
 * Builds one ApiService for the whole app, picks its base URL from stored preferences, and keeps
 * the stored base and socket URLs. getService creates the service on its first call and reuses it
 * until resetService clears it. setBaseUrl also clears it, so the next getService call builds a
 * service for the new address.
 */
package app.api

import app.common.AppPreferences

import com.blankj.utilcode.util.GsonUtils

import io.reactivex.Observable

import okhttp3.MediaType
import okhttp3.RequestBody

object ApiManager {

    private var baseUrl: String = "https://api.service.example/"

    fun getService(): ApiService? {
        // The URL is fixed when the service is created, so later preference changes only take
        // effect after resetService.
        if (service == null) {
            val checkIsReleaseServer = AppPreferences.getStorage().getBoolean("isReleaseServer", true)
            val serverSwitch = AppPreferences.getStorage().getBoolean("keyAdAreaSwitch", false)
            // The built-in baseUrl is used only when the area switch is on and the release-server
            // flag is off. For example, switch true and release false gives baseUrl; any other
            // combination gives the stored release URL.
            val url = if (serverSwitch && !checkIsReleaseServer) baseUrl else getBaseUrl()
            service = RetrofitFactory.createRetrofitBuilder(url).build().create(ApiService::class.java)
        }
        return service
    }

    fun getBaseUrl(): String {
        return AppPreferences.getStorage().getString("keyReleaseBaseUrl", "https://api.service.example/")
    }

    fun buildJsonBody(params: Map<*, *>): RequestBody {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params))
    }

    fun getSocketUrl(): String {
        return AppPreferences.getStorage().getString("keyReleaseSocketUrl", "https://chat.service.example/")
    }

    private var service: ApiService? = null

    fun resetService() {
        this.service = null
    }

    fun setBaseUrl(baseUrl: String) {
        val value = getBaseUrl()

        // Empty or unchanged URLs are ignored, so the cached service is kept in those cases.
        if (baseUrl.isNotEmpty() && baseUrl != value) {
            resetService()
            AppPreferences.getStorage().put("keyReleaseBaseUrl", baseUrl)
        }
    }

    fun setSocketUrl(socketUrl: String) {
        val value = getSocketUrl()

        // No resetService here, because getService never reads the socket URL.
        if (socketUrl.isNotEmpty() && value != socketUrl) {
            AppPreferences.getStorage().put("keyReleaseSocketUrl", socketUrl)
        }
    }
}

/** The call with status left out, through ApiDefaults (bit 2: status takes its default). */
@Suppress("UNCHECKED_CAST")
fun ApiService.removeBlackList(uid: Int): Observable<Map<String, Any>> =
    ApiService.ApiDefaults.removeBlackList(this, uid, false, 2, null) as Observable<Map<String, Any>>
