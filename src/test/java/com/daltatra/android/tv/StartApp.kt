package com.daltatra.android.tv

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.daltatra.android.tv.activity.ui.LauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.ApiServer
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric from its launcher, with the API stand-in running, lets it go
 * on to the main screen and saves a PNG of each screen under target/screens/.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
class StartApp {

    @Test
    fun start() {
        ApiServer.start()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        run(Duration.ofMillis(500))
        save(launcher, "launcher")
        run(Duration.ofSeconds(2))
        val next = shadowOf(launcher).nextStartedActivity
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        run(Duration.ofSeconds(1))
        save(main, "main")
    }

    private fun run(time: Duration) {
        // Network replies arrive from other threads, so the main looper is run in small steps.
        val steps = time.toMillis() / 50
        repeat(steps.toInt()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }
}
