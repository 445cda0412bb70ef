/*
 * Declares the callbacks a video player sends to its host: episode, speed, danmaku scale, key,
 * volume, clarity, language, video and title changes, dialog dismissal and loading more videos.
 * Only onSpeedChanged, onVolumeChanged and onClarityChanged must be implemented; every other
 * method has an empty default body.
 */
package com.daltatra.android.tv.imp

import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.model.LanguageModel
import com.daltatra.android.tv.fragment.model.VideoModel

interface PlayerListener {
    fun onEpisodeSelected(episodeModel: VideoModel) {

    }

    fun onSpeedChanged(speed: Float)
    fun onDanmakuScaleChanged(scale: Float) {

    }
    fun onKeyDown(key: String) {

    }
    fun onVolumeChanged(volume: Float)
    fun onClarityChanged(clarityModel: ClarityModel)
    fun onLanguageChanged(languageModel: LanguageModel) {

    }

    // 视频内容变化
    fun onVideoChanged(videoModel: VideoModel) {

    }
    // 仅仅视频标题变动
    fun onTitleChanged(title: String?) {

    }

    fun onSelectDialogDismiss() {

    }

    fun loadMoreVideo() {

    }
}
