/*
 * Fetches the play sources and ads for the playing video and publishes each into its own LiveData
 * for the screen to observe. Both requests run on the IO scheduler and deliver on the main thread.
 * selectedEpisode is the only method shown here that sets mVideoInfo.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ApiManager
import app.common.AreaCache
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.imp.WatchRecordRepository
import com.daltatra.android.tv.net.response.ListResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The playing video, its play info and its ads; a play's progress is kept through uploadRecord.
 */
open class VideoBaseViewModel : BaseViewModel(), WatchRecordRepository {

    val mVideoInfo = MutableLiveData<VideoModel>()
    val mClarityList = MutableLiveData<List<ClarityModel>?>()
    val mAdverts = MutableLiveData<List<AdvertModel>?>()

    fun getPlayInfo(mediaId: String?, videoId: Int?, videoType: Int?) {
        // The four trailing nulls leave the optional play parameters unset. The clarity list goes
        // to mClarityList (null if the response is null), and a failure only shows a toast.
        ApiManager.getService()?.getPlayData(mediaId, videoId, videoType, null, null, null, null)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<ClarityModel>>() {
                override fun onSuccess(response: ListResp<ClarityModel>?) {
                    mClarityList.value = response?.list
                }

                override fun onFail(code: Int?, msg: String?) {
                    showToast(msg)
                }
            })
    }

    /** The ads of a video type in the stored ad area ("code,name", as AdvertAreaActivity stores it). */
    fun getAdsData(videoType: Int) {
        // Only the area code is sent: "US,United States" gives "US", and a value with no comma is
        // sent whole.
        ApiManager.getService()?.getAdsData(videoType, AreaCache.currentArea().substringBefore(","))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<AdvertModel>>() {
                override fun onSuccess(response: ListResp<AdvertModel>?) {
                    mAdverts.value = response?.list
                }
            })
    }

    /**
     * Open so that subclasses can react to an episode change; this base only publishes the
     * episode.
     */
    open fun selectedEpisode(episodeModel: VideoModel) {
        mVideoInfo.value = episodeModel
    }
}
