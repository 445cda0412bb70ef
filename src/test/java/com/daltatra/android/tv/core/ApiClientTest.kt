/*
 * Exercises the Retrofit service that ApiManager builds, against ApiServer. It checks the common
 * headers and saved token on each call, the unwrapping of the response envelope into models, and
 * the mapping of server error codes to typed exceptions. It also checks chunked debug logging of
 * long bodies and how the base URL is chosen. Each test starts from a fresh service through
 * CoreTest and drops it again afterwards, so a URL set here does not carry into the next test.
 */
package com.daltatra.android.tv.core

import android.content.pm.ApplicationInfo
import app.api.ApiManager
import app.api.RetrofitFactory
import com.base.library.net.exception.AccountFrozenException
import com.base.library.net.exception.ServerResponseException
import com.base.library.net.exception.TokenExpiredException
import common.UserManager
import io.reactivex.Observable
import okhttp3.Request
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stub.server.ApiServer

class ApiClientTest : CoreTest() {
    private val api get() = ApiManager.getService()!!
    private fun body(email: String, pw: String) = ApiManager.buildJsonBody(mapOf("type" to "email", "email" to email, "password" to pw))

    @After fun dropService() = ApiManager.resetService()

    @Test fun serviceSendsCommonHeadersAndTokenAndUnwrapsTheEnvelope() {
        login("alice-fixed-token")
        val u = api.validates().blockingFirst()
        assertEquals(listOf<Any?>(1001L, "Alice", false), listOf(u.id, u.nickName, u.isVip))
        assertTrue((api.fetchUrl("https://regions.example/a/getappregions").blockingFirst() as String).startsWith("[{\"code\":\"CN\""))
        var seen: Request? = null
        // OkHttp runs network interceptors after the client's own interceptors, so the request
        // captured here carries every header the factory adds.
        RetrofitFactory.createHttpClient().addNetworkInterceptor { c -> c.request().also { seen = it }.let(c::proceed) }.build()
            .newCall(Request.Builder().url(ApiManager.getBaseUrl() + "api/home/GetAgreement").build()).execute().close()
        assertEquals(listOf("TV", "1.0.0", "alice-fixed-token"), listOf("platform", "version", "token").map { seen!!.header(it) })
        assertFalse(seen!!.header("uuid").isNullOrEmpty())
    }

    @Test fun converterTurnsErrorCodesIntoExceptionsAndLongLogsAreChunked() {
        val app = RuntimeEnvironment.getApplication()
        // This sets FLAG_DEBUGGABLE on the installed app info before any call, so the HttpData
        // logs read below are expected to be written.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.apply { flags = flags or ApplicationInfo.FLAG_DEBUGGABLE }
        ShadowLog.clear()
        fun err(o: Observable<*>) = o.test().errors().single()
        // A 9000-character password makes the logged JSON body 9058 characters long: two pieces of
        // 4000 and a rest of 1058, which join back into the exact body.
        val pw = "x".repeat(9000)
        val e = err(api.login(body("alice@example.com", pw))) as ServerResponseException
        assertEquals(listOf<Any?>(1001, "wrong account or password"), listOf(e.code, e.message))
        val logs = ShadowLog.getLogsForTag("HttpData").map { it.msg }
        // The first message of exactly 4000 characters marks where the body's pieces begin among
        // the other HttpData lines.
        val i = logs.indexOfFirst { it.length == 4000 }
        assertEquals(listOf(4000, 4000), logs.subList(i, i + 2).map { it.length })
        assertEquals("""{"type":"email","email":"alice@example.com","password":"$pw"}""", logs.subList(i, i + 3).joinToString(""))
        login("carol-expired-token")
        assertEquals("token expired", (err(api.validates()) as TokenExpiredException).message)
        // Saving the response of the second account's login replaces the expired token, so the
        // next validates call meets the frozen-account code.
        UserManager.saveUserInfo(api.login(body("bob@example.com", "bob123")).blockingFirst())
        assertEquals("account frozen", (err(api.validates()) as AccountFrozenException).message)
    }

    @Test fun baseUrlChoiceAndServiceRebuiltOnlyForANewUrl() {
        val s = api
        // An empty URL and the URL already in use both leave the built service in place, which the
        // assertSame checks.
        ApiManager.setBaseUrl(""); ApiManager.setBaseUrl("https://api.service.example/")
        assertSame(s, api)
        ApiManager.setBaseUrl("https://stats.example/") // answers 404 to API paths; only the host is checked
        assertNotSame(s, api)
        // ApiServer logs each request as "METHOD host path", so the second field is the host.
        fun host(): String { api.getAgreement().test(); return ApiServer.requests().last().split(" ")[1] }
        assertEquals("stats.example", host())
        // The rebuilt service keeps the URL set earlier when the ad-area switch is off or the
        // release flag is on. Only switch on with release off moves it to api.service.example.
        val hosts = listOf(false to false, true to true, true to false).map { (switch, release) ->
            sp.put("keyAdAreaSwitch", switch); sp.put("isReleaseServer", release); ApiManager.resetService(); host() }
        assertEquals(listOf("stats.example", "stats.example", "api.service.example"), hosts)
    }
}
