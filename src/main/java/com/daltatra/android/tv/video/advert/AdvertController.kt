package com.daltatra.android.tv.video.advert

import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.model.AdvertPlayPointModel
import com.daltatra.player.event.OnPlayerEventListener

/** Ad flow around a main player; subclasses drive the players. */
abstract class AdvertController {
    /** Seconds an ad error shows. */
    var mErrorShowTime = 5

    /** For the ad player: a finished or failed ad stops and resumes the main video. */
    val onAdvertEventListener = OnPlayerEventListener { code, _ ->
        if (code == OnPlayerEventListener.EVENT_COMPLETE || code == OnPlayerEventListener.EVENT_ERROR) {
            stopAdPlay()
            skipPlayAd(true)
        }
    }

    open fun playAd(advert: AdvertModel?, pointBean: AdvertPlayPointModel) = setTopTip(SKIP_TIP)

    open fun skipPlayAd(autoPlay: Boolean) = hideTopTip()

    open fun reset() {}

    open fun stopAdPlay() {}

    abstract val isPaused: Boolean
    abstract fun isFull(): Boolean
    abstract fun setTopTip(tips: CharSequence)
    abstract fun hideTopTip()
    abstract fun showPauseAdvert(advert: AdvertModel)

    companion object {
        const val SKIP_TIP = "广告 · 全屏时按右键开通VIP跳过"
    }
}
