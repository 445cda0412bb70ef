/*
 * Plays an advert clip inside the main player and maps remote keys to ad actions in full screen.
 * playAdvert picks a source, tags it with the advert and starts it after a delay. While the advert
 * detail cover is open, start and pause only set a flag in the receiver group's shared values, and
 * isInPlaybackState stays true. In full screen most key-downs are consumed: right opens the VIP
 * screen, and a quick release of center or enter records a detail click.
 */
package com.daltatra.android.tv.video.advert

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.ViewConfiguration

import util.PlayUrlHelper

import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.ui.VipActivity
import com.daltatra.android.tv.video.cover.AdvertInfoCover
import com.daltatra.android.tv.video.player.VideoPlayer
import com.daltatra.player.entity.DataSource

import receiver.ReceiverGroupProvider

import org.greenrobot.eventbus.EventBus

import tv.xxx.ku.R

import events.FullScreenEvent

/**
 * 广告播放器
 */
class AdVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VideoPlayer(context, attrs) {

    /**
     * The cover read by isAdvertCoverShowing is looked up in this instance's own receiver group.
     */
    init {
        setReceiverGroup(ReceiverGroupProvider.instance.createReceiverGroup())
        setBackgroundResource(R.color.black)
        setRenderType(0)
        // The ad lies inside the main player: its surface goes above the main video's.
        surfaceView.setZOrderMediaOverlay(true)
    }

    override fun getPlanId(): Int {
        return 100
    }

    private fun openVipIfLocked(): Boolean {
        if (isFullScreen()) {
            VipActivity.launcher.start(context)
            return true
        }
        return false
    }

    /**
     * A non-empty local cache path wins over showURL, and a null advert passes null to convertUrl.
     * The error time is stored before the source is set, and start runs 500 ms later on the view's
     * message queue.
     */
    fun playAdvert(advert: AdvertModel?, errorShowTime: Int) {
        receiverGroup.getGroupValue().putInt("error_time", errorShowTime)
        setDataSource(DataSource(PlayUrlHelper.instance.convertUrl(
            if (advert?.localCachePath.isNullOrEmpty()) advert?.showURL else advert?.localCachePath
        )).also { it.tag = advert })
        postDelayed({ start() }, 500L)
    }

    /**
     * While the detail cover is open the player is neither paused nor started; only the
     * event_error_status flag changes, to false here and to true in start.
     */
    override fun pause() {
        if (isAdvertCoverShowing) {
            receiverGroup.getGroupValue().putBoolean("event_error_status", false)
        } else {
            super.pause()
        }
    }

    override fun start() {
        if (isAdvertCoverShowing) {
            receiverGroup.getGroupValue().putBoolean("event_error_status", true)
        } else {
            super.start()
        }
    }

    override fun isInPlaybackState(): Boolean {
        return super.isInPlaybackState() || isAdvertCoverShowing
    }

    /**
     * 是否显示广告详情.
     */
    val isAdvertCoverShowing: Boolean
        get() {
            // With no receiver under this key, the cover counts as hidden.
            val advertCover = receiverGroup.getReceiver<AdvertInfoCover>("cover_advert_info")
            return advertCover != null && advertCover.isDetailShowing()
        }

    /**
     * 记录广告 DPAD_CENTER 或 ENTER 按键.
     */
    private fun recordAdvertDetailClick() {
        // A click while the detail is already shown is ignored, so the flag is set only while the
        // detail is hidden.
        if (isAdvertCoverShowing) {
            return
        }
        receiverGroup.getGroupValue().putBoolean("event_advert_detail", true)
    }

    /**
     * 处理全屏状态下的按键事件
     *
     * @param event 按键事件
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // These key-downs are consumed only in full screen, and back also posts
        // FullScreenEvent(false) there; outside full screen every event reaches super.
        var handled = true
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (openVipIfLocked()) {
                    return handled
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> if (isFullScreen()) {
                    return handled
                }
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> if (isFullScreen()) {
                    return handled
                }
                KeyEvent.KEYCODE_BACK -> {
                    if (isFullScreen()) {
                        // 重置显示状态
                        EventBus.getDefault().post(FullScreenEvent(false))
                        return handled
                    }
                }
            }
        } else {
            if (isFullScreen()) {
                when (event.action) {
                    // Center and enter are acted on at release, and a long-press release falls
                    // through to super: a key held past the long-press timeout.
                    KeyEvent.ACTION_UP -> if (event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()) {
                        when (event.keyCode) {
                            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                                recordAdvertDetailClick()
                                return handled
                            }
                        }
                    }
                }
            }
        }
        handled = super.dispatchKeyEvent(event)
        return handled
    }
}
