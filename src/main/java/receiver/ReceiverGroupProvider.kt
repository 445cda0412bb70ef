/*
 * Each call builds a new receiver group holding new subtitle, advert-info and menu covers under
 * fixed keys. All three covers are created with the application context, and one shared provider
 * instance serves all callers.
 */
package receiver

import com.blankj.utilcode.util.Utils
import com.daltatra.android.tv.video.cover.AdvertInfoCover
import com.daltatra.android.tv.video.cover.SubtitleCover
import com.daltatra.android.tv.video.cover.TvMenuCover
import com.daltatra.player.receiver.ReceiverGroup

class ReceiverGroupProvider private constructor() {
    fun createReceiverGroup() = ReceiverGroup().also {
        val context = Utils.getApp()
        it.addReceiver("cover_subtitle", SubtitleCover(context))
        it.addReceiver("cover_advert_info", AdvertInfoCover(context))
        it.addReceiver("cover_menu", TvMenuCover(context))
    }

    companion object {
        val instance = ReceiverGroupProvider()
    }
}
