/*
 * Ties the shared advert flow to two views. When an ad plays, the main player is paused and the ad
 * player is shown, focused and given the advert. Skipping hides the tip, resets the controls and,
 * if asked, resumes and refocuses the main player. The four ad lifecycle overrides call the base
 * method first, while pause state, full-screen state, tips and pause adverts are read from or sent
 * to the main player.
 */
package com.daltatra.android.tv.video.advert

import android.view.View

import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.model.AdvertPlayPointModel
import com.daltatra.android.tv.video.player.VideoPlayer

/**
 * 播放器广告控制器.
 *
 * @property videoPlayer 视频播放器
 * @property adVideoPlayer 广告视频播放器
 */
class PlayerAdvertController(
    private val videoPlayer: VideoPlayer,
    private val adVideoPlayer: AdVideoPlayer
) : AdvertController() {

    override fun playAd(advert: AdvertModel?, pointBean: AdvertPlayPointModel) {
        super.playAd(advert, pointBean)
        // 暂停
        videoPlayer.pause()
        // 显示广告
        adVideoPlayer.setVisibility(View.VISIBLE)
        adVideoPlayer.requestFocus()
        adVideoPlayer.playAdvert(advert, mErrorShowTime)
    }

    override fun skipPlayAd(autoPlay: Boolean) {
        super.skipPlayAd(autoPlay)
        // 隐藏 Tip
        videoPlayer.hideTopTip()
        // 重置控制栏显示状态
        videoPlayer.resetControllerState()
        if (autoPlay) {
            // 继续播放
            videoPlayer.start()
            videoPlayer.requestFocus()
        }
    }

    override fun reset() {
        super.reset()
        // 停止广告播放
        adVideoPlayer.stop()
    }

    /**
     * Unlike reset, this also hides the ad player.
     */
    override fun stopAdPlay() {
        super.stopAdPlay()
        // 隐藏广告
        adVideoPlayer.setVisibility(View.GONE)
        adVideoPlayer.stop()
    }

    /**
     * Ad player events are routed to the base listener once, at construction.
     */
    init {
        adVideoPlayer.setOnPlayerEventListener(onAdvertEventListener)
    }

    override val isPaused: Boolean
        get() = videoPlayer.isPaused()

    override fun isFull(): Boolean {
        return videoPlayer.isFullScreen()
    }

    override fun setTopTip(tips: CharSequence) {
        videoPlayer.setTopTip(tips)
    }

    override fun hideTopTip() {
        videoPlayer.hideTopTip()
    }

    override fun showPauseAdvert(advert: AdvertModel) {
        videoPlayer.setPauseAdvert(advert)
    }
}
