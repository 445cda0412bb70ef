package com.daltatra.android.tv.activity.ui

import androidx.databinding.ViewDataBinding
import com.base.library.base.activity.BaseActivity
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.viewmodel.VideoBaseViewModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.video.player.VideoPlayer
import com.daltatra.player.entity.DataSource

/**
 * A screen that plays the video it is handed on its player, from the video's play info.
 * Leaving the screen keeps the play's progress.
 */
abstract class VideoBaseActivity<VM : VideoBaseViewModel, VB : ViewDataBinding> : BaseActivity<VM, VB>() {

    abstract val player: VideoPlayer

    private var clarity: ClarityModel? = null

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mClarityList.observe(this) { list -> list?.firstOrNull()?.let { onClarityChanged(it) } }
    }

    /** Asks for the play info of the video handed to the screen, and returns that video. */
    fun play(): VideoModel? = ScreenLauncher.video(this)?.also { item ->
        mViewModel.selectedEpisode(item)
        mViewModel.getPlayInfo(item.mediaId, item.uniqueID, item.videoType)
    }

    open fun onClarityChanged(clarityModel: ClarityModel) {
        clarity = clarityModel
        player.setDataSource(DataSource(clarityModel.mediaUrl))
        player.start()
    }

    override fun onPause() {
        super.onPause()
        mViewModel.mVideoInfo.value?.let { video ->
            if (player.isInPlaybackState()) {
                mViewModel.uploadRecord(video, clarity, player.getCurrentPosition(), player.getDuration())
            }
            player.pause()
        }
    }
}
