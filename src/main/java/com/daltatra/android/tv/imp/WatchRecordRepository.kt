/*
 * Saves playback progress as watch records. uploadRecord builds a JSON request for the server and,
 * for non-VIP users watching non-live video, also writes a local database record on a background
 * coroutine. The server call and the local write are independent, so one can proceed while the
 * other does nothing. Callers use the shared object returned by instance(). All of the logic is in
 * the interface's default and private methods, so that object adds no behaviour of its own.
 */
package com.daltatra.android.tv.imp

import app.api.ApiManager
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.LogUtils
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.fragment.model.VideoModel
import database.WatchRecordDao
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.AccountState
import utils.TimeFormatter

interface WatchRecordRepository {

    /**
     * 本地保存记录
     * @param videoInfo VideoModel
     * @param clarityModel ClarityModel
     * @param currentTime Long
     * @param duration Long
     */
    private fun addLocalRecord(
        videoInfo: VideoModel, clarityModel: ClarityModel?,
        currentTime: Long, duration: Long
    ) {
        videoInfo.apply {
            // Fields are filled on the record returned by toWatchRecordModel, and only then is
            // that record inserted.
            toWatchRecordModel().apply {
                watchTime = TimeFormatter.format(currentTime)
                this.duration = TimeFormatter.format(duration)
                normalVideo = toNormalFlag(videoType)
                // The clarity model's episode fields take precedence over videoInfo's. A null
                // episodeId returns here, before the insert, so no local record is written.
                this.episodeId = (if (clarityModel != null) clarityModel.episodeId else videoInfo.episodeId) ?: return
                // The title and the media URL follow the same precedence as episodeId. The title
                // has no fallback, so with a clarity model present it is taken even when null.
                this.episodeTitle = if (clarityModel != null) clarityModel.episodeTitle else videoInfo.episodeTitle
                mediaUrl = if (clarityModel != null) clarityModel.mediaUrl.toString() else videoInfo.mediaUrl.toString()
                WatchRecordDao.instance.insert(this)
                LogUtils.i("addLocalRecord")
            }
        }
    }

    /**
     * 上传服务器记录
     * @param videoInfo VideoModel
     * @param clarityModel ClarityModel?
     * @param currentTime Long
     * @param duration Long
     */
    fun uploadRecord(
        videoInfo: VideoModel, clarityModel: ClarityModel?,
        currentTime: Long, duration: Long
    ) {
        // The local record is kept only for non-VIP users and never for live streams. VIP and live
        // playback reach the server only.
        if (!AccountState.isVip() && !videoInfo.isLive) {
            // Each call creates a fresh IO scope that belongs to no lifecycle, so the database
            // write continues even if the caller is gone.
            CoroutineScope(Dispatchers.IO).launch(block = {
                addLocalRecord(
                    videoInfo,
                    clarityModel,
                    currentTime,
                    duration
                )
            })
        }
        val requestMap = HashMap<String, Any?>()
        requestMap["mediaId"] = videoInfo.mediaId
        requestMap["videoType"] = videoInfo.videoType
        requestMap["videoId"] = videoInfo.uniqueID
        // Milliseconds become whole seconds by integer division; for example, 90500 ms is sent as
        // 90.
        requestMap["watchingProgress"] = currentTime / 1000L
        requestMap["totalTime"] = duration / 1000L
        // Type 0 reports the video title. Other types prefer the clarity model's episode title and
        // fall back to videoInfo.episodeTitle.
        requestMap["title"] = if (videoInfo.videoType == 0) {
            videoInfo.title
        } else {
            clarityModel?.episodeTitle ?: videoInfo.episodeTitle
        }
        // This uses the same mapping as toNormalFlag: type 3 gets flag 0 and goes to
        // addPlayRecord; every other type gets flag 1 and goes to addWatchTime.
        if (videoInfo.videoType == 3) {
            requestMap["isNormalVideo"] = 0
        } else {
            requestMap["isNormalVideo"] = 1
        }
        ApiManager.apply {
            val requestBody = buildJsonBody(requestMap)
            val observable = if (videoInfo.videoType == 3) {
                getService()?.addPlayRecord(requestBody)
            } else {
                getService()?.addWatchTime(requestBody)
            }
            // Because of the safe calls, a null service sends nothing and reports nothing. The
            // work runs on the IO scheduler and callbacks arrive on the main thread.
            observable?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResponseObserver<Any?>() {
                    override fun onError(e: Throwable) {

                    }

                    override fun onSuccess(t: Any?) {
                        LogUtils.i("add record success")
                    }

                })
        }
    }

    /**
     * 清除本地记录
     * @param type Int 1 为普通视频，0 为短视频
     * @return Int 删除的条数
     */
    fun clearAllWatch(type: Int): Int = WatchRecordDao.instance.clearAllWatch(type)

    /**
     * 是否普通视频
     * @return Int 类型为 3 时返回 0，否则返回 1
     */
    private fun toNormalFlag(videoType: Int): Int {
        // For example, a videoType of 3 gives 0, and 0, 1 or 2 give 1.
        return when (videoType) {
            3 -> 0
            else -> 1
        }
    }

    companion object {
        /**
         * One stateless object is shared by every caller of instance().
         */
        private val repository = object : WatchRecordRepository {}

        fun instance(): WatchRecordRepository = repository
    }
}
