package common

import android.content.Context
import com.daltatra.android.tv.activity.ui.ShortVideoDetailActivity
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.fragment.model.VideoModel

/**
 * Opens the detail screen that fits a video: short videos (type 3) their own, others the regular one.
 */
object VideoRouter {

    fun open(context: Context, item: VideoModel) {
        if (item.videoType == 3) {
            ShortVideoDetailActivity.launcher.start(context, item)
        } else {
            VideoDetailActivity.launcher.start(context, item)
        }
    }
}
