/*
 * Starts a given activity class with an optional video extra, and reads that extra back on the
 * other side.
 */
package com.daltatra.android.tv.activity.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.daltatra.android.tv.fragment.model.VideoModel

/**
 * Opens a screen with the video it is handed under EXTRA_VIDEO.
 */
class ScreenLauncher(private val screen: Class<out Activity>) {

    fun start(context: Context, item: VideoModel? = null) {
        val intent = Intent(context, screen).putExtra(EXTRA_VIDEO, item)
        if (context !is Activity) {
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        const val EXTRA_VIDEO = "video"

        /**
         * This returns null when the extra is absent.
         */
        fun video(activity: Activity) = activity.intent.getSerializableExtra(EXTRA_VIDEO) as VideoModel?
    }
}
