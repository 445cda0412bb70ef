package com.daltatra.android.tv.activity.ui

import android.view.KeyEvent
import android.view.View
import com.daltatra.android.tv.activity.model.AdvertPlayPointModel
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.viewmodel.VideoBaseViewModel
import com.daltatra.android.tv.databinding.ActivityVideoDetailBinding
import com.daltatra.android.tv.imp.PlayerListener
import com.daltatra.android.tv.video.advert.PlayerAdvertController
import com.daltatra.android.tv.video.cover.TvMenuCover
import events.FullScreenEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import receiver.ReceiverGroupProvider

/**
 * Plays the video it is handed, after the first ad of its type in the stored ad area; OK on the
 * player makes it full screen. The menu key opens the player menu, whose choices land here.
 */
class VideoDetailActivity : VideoBaseActivity<VideoBaseViewModel, ActivityVideoDetailBinding>(), PlayerListener {

    override val player get() = mViewBinding.videoPlayer

    private val advertController by lazy { PlayerAdvertController(player, mViewBinding.adVideoPlayer) }

    private val groupValue get() = mViewBinding.videoPlayer.receiverGroup.getGroupValue()

    private val menu get() = player.receiverGroup.getReceiver<TvMenuCover>("cover_menu")

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mAdverts.observe(this) { list -> list?.firstOrNull()?.let { advertController.playAd(it, AdvertPlayPointModel()) } }
    }

    override fun setUpPage() {
        player.setReceiverGroup(ReceiverGroupProvider.instance.createReceiverGroup())
        menu?.setOnPlayerSelectedListener(this)
        listOf(player, mViewBinding.adVideoPlayer).forEach { it.setOnClickListener { setFullScreen(true) } }
        EventBus.getDefault().register(this)
        play()?.let { item ->
            mViewBinding.title.text = item.title
            mViewModel.getAdsData(item.videoType)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            groupValue.putBoolean("event_show_menu", true)
            return true
        }
        // Back closes an open menu first, then leaves full screen, and only then the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && menu?.view?.visibility == View.VISIBLE) {
            player.resetControllerState()
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && player.isFullScreen()) {
            setFullScreen(false)
            return true
        }
        return super<VideoBaseActivity>.onKeyDown(keyCode, event)
    }

    @Subscribe
    fun onFullScreen(event: FullScreenEvent) = setFullScreen(event.isFullScreen)

    /** Full screen: the player fills the screen and the title hides. */
    private fun setFullScreen(full: Boolean) {
        mViewBinding.title.visibility = if (full) View.GONE else View.VISIBLE
        player.setFullScreen(full)
        mViewBinding.adVideoPlayer.setFullScreen(full)
    }

    // Leaving the screen pauses a showing ad too; coming back goes on with it.
    override fun onPause() {
        super.onPause()
        mViewBinding.adVideoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        if (mViewBinding.adVideoPlayer.visibility == View.VISIBLE) mViewBinding.adVideoPlayer.start()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onClarityChanged(clarityModel: ClarityModel) {
        super.onClarityChanged(clarityModel)
        // While an ad plays, the main video waits for the ad's end.
        if (mViewBinding.adVideoPlayer.visibility == View.VISIBLE) player.pause()
    }

    override fun onSpeedChanged(speed: Float) {
        mViewBinding.videoPlayer.setSpeed(speed)
    }

    // The device's volume keys set the volume; the player keeps its own at full.
    override fun onVolumeChanged(volume: Float) {}

    override fun onTitleChanged(title: String?) {
        groupValue.putString("event_subtitle_style", title)
    }

    override fun onDanmakuScaleChanged(scale: Float) {
        groupValue.putFloat("event_danmaku_scale", scale)
    }

    companion object {
        val launcher = ScreenLauncher(VideoDetailActivity::class.java)
    }
}
