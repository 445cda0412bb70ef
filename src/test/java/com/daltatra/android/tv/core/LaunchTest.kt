/*
 * Checks how LauncherActivity reads its server settings from mirror.example. It asks for
 * rawTV<version>.json first and falls back to rawTV.json when that is missing or empty, then
 * applies the api and socket URLs to ApiManager. When neither file answers, the stored release
 * URLs are removed, firstLauncherTime keeps its earlier value and MainActivity still opens after
 * two seconds.
 */
package com.daltatra.android.tv.core

import app.api.ApiManager
import com.blankj.utilcode.util.AppUtils
import com.daltatra.android.tv.activity.ui.LauncherActivity
import com.daltatra.android.tv.activity.ui.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.server.ApiServer

class LaunchTest : CoreTest() {
    private val v = AppUtils.getAppVersionName()
    private val api = "https://api.service.example/v2/"
    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    /**
     * Builds the expected request-log lines in order; an empty name gives the unversioned file.
     */
    private fun mirror(vararg names: String) = names.map { "GET mirror.example /rawTV$it.json" }

    @Test fun launchReadsMirrorWithoutVersionAfterMissAppliesUrlsAndOpensMainOnce() {
        ApiServer.mirror("", """{"api":"$api","socket":"https://chat.service.example/s2/"}""")
        val a = launch()
        assertEquals("V 1.0.0", a.mViewBinding.version.text.toString())
        // A first launch must store a real timestamp here, not leave it at zero.
        assertTrue(sp.getLong("firstLauncherTime") > 1_600_000_000L)
        waitFor { ApiManager.getBaseUrl() == api }
        assertEquals("https://chat.service.example/s2/", ApiManager.getSocketUrl())
        assertEquals(mirror(v, ""), ApiServer.requests())
        // Back is pressed before the delay ends. At 1900 ms nothing has finished or started; at
        // 2000 ms the screen finishes.
        a.onBackPressed()
        advance(1900)
        assertFalse(a.isFinishing)
        assertNull(shadowOf(a).nextStartedActivity)
        advance(100)
        assertTrue(a.isFinishing)
        // Draining every started intent shows that MainActivity was started once, even after the
        // back press.
        val started = generateSequence { shadowOf(a).nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(listOf(MainActivity::class.java.name), started)
    }

    @Test fun versionedConfigIsUsedWithoutFallback() {
        ApiServer.mirror(v, """{"api":"$api","socket":""}""")
        launch()
        waitFor { ApiManager.getBaseUrl() == api }
        assertEquals("https://chat.service.example/", ApiManager.getSocketUrl())
        assertEquals(mirror(v), ApiServer.requests())
    }

    @Test fun emptyVersionedConfigFallsBackToTheUnversionedOne() {
        ApiServer.mirror(v, "{}")
        ApiServer.mirror("", """{"api":"$api","socket":""}""")
        val a = launch()
        // Waiting on either the failure flag or the new URL keeps the test from hanging if the
        // fallback fails; the asserts then show which one happened.
        waitFor { a.mViewModel.getAllFailed().value == true || ApiManager.getBaseUrl() == api }
        assertEquals(mirror(v, ""), ApiServer.requests())
        assertEquals(api, ApiManager.getBaseUrl())
    }

    @Test fun mirrorDownRemovesStoredUrlsKeepsFirstLaunchAndStillOpensMain() {
        ApiServer.mirror("", null)
        sp.put("keyReleaseBaseUrl", "https://old.example/"); sp.put("keyReleaseSocketUrl", "https://old.example/s/")
        sp.put("firstLauncherTime", 5L)
        val a = launch()
        waitFor { !sp.contains("keyReleaseBaseUrl") }
        assertFalse(sp.contains("keyReleaseSocketUrl"))
        assertEquals(5L, sp.getLong("firstLauncherTime"))
        assertEquals(mirror(v, ""), ApiServer.requests())
        advance(2000)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
