package com.daltatra.android.tv.activity.ui

import android.view.KeyEvent
import com.base.library.base.activity.BaseActivity
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.viewmodel.VideoBaseViewModel
import com.daltatra.android.tv.databinding.ActivityVideoDetailBinding
import com.daltatra.android.tv.imp.PlayerListener
import com.daltatra.android.tv.video.cover.TvMenuCover
import com.daltatra.player.entity.DataSource
import receiver.ReceiverGroupProvider

/**
 * Plays the video it is handed; the menu key opens the player menu, whose choices land here.
 * Leaving the screen keeps the play's progress.
 */
class VideoDetailActivity : BaseActivity<VideoBaseViewModel, ActivityVideoDetailBinding>(), PlayerListener {

    private var clarity: ClarityModel? = null

    private val groupValue get() = mViewBinding.videoPlayer.receiverGroup.getGroupValue()

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mClarityList.observe(this) { list -> list?.firstOrNull()?.let { onClarityChanged(it) } }
    }

    override fun setUpPage() {
        val player = mViewBinding.videoPlayer
        player.setReceiverGroup(ReceiverGroupProvider.instance.createReceiverGroup())
        player.receiverGroup.getReceiver<TvMenuCover>("cover_menu")?.setOnPlayerSelectedListener(this)
        ScreenLauncher.video(this)?.let { item ->
            mViewBinding.title.text = item.title
            mViewModel.selectedEpisode(item)
            mViewModel.getPlayInfo(item.mediaId, item.uniqueID, item.videoType)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            groupValue.putBoolean("event_show_menu", true)
            return true
        }
        return super<BaseActivity>.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        val player = mViewBinding.videoPlayer
        mViewModel.mVideoInfo.value?.let { video ->
            if (player.isInPlaybackState()) {
                mViewModel.uploadRecord(video, clarity, player.getCurrentPosition(), player.getDuration())
            }
            player.pause()
        }
    }

    override fun onClarityChanged(clarityModel: ClarityModel) {
        clarity = clarityModel
        mViewBinding.videoPlayer.setDataSource(DataSource(clarityModel.mediaUrl))
        mViewBinding.videoPlayer.start()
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
