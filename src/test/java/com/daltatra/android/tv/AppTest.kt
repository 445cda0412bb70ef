package com.daltatra.android.tv

import android.os.Looper
import android.widget.TextView
import app.common.AppPreferences
import database.WatchRecordDao
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.ApiServer
import java.time.Duration

/**
 * Base of the app's tests: the API stand-in runs with its own data, the preferences and the local
 * records start empty.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun startServer() {
        ApiServer.start()
        ApiServer.reset()
        AppPreferences.getStorage().clear()
        WatchRecordDao.instance.run { clearAllWatch(0); clearAllWatch(1) }
    }

    /** Runs the main looper until the condition holds; replies come from other threads. */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Lets the main looper's clock run on, e.g. past a delayed post. */
    fun advance(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The text of the latest toast (the app's toasts carry their text in android.R.id.message). */
    fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Whether the stand-in received a request starting with, e.g., "GET api.service.example /api/..". */
    fun requested(prefix: String) = ApiServer.requests().any { it.startsWith(prefix) }
}
