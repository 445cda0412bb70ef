package com.daltatra.android.tv.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.android.tv.fragment.model.VideoModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shows a view made with host() in its activity and lays it out. */
fun show(v: View) { (v.context as Activity).setContentView(v); idle() }
/** Remote keys go through the focused window's input queue, which also moves the focus as on a TV. */
fun View.key(vararg codes: Int) = codes.forEach { c ->
    viewRootImpl.windowFocusChanged(true)
    for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) viewRootImpl.dispatchInputEvent(KeyEvent(action, c))
    idle()
}
fun idle() = shadowOf(Looper.getMainLooper()).idle()
fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
fun RecyclerView.item(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView
fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
fun video(type: Int, title: String, f: VideoModel.() -> Unit = {}) = VideoModel().apply { videoType = type; this.title = title; f() }
fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
