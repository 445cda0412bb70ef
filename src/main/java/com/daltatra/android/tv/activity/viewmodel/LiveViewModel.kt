/*
 * Adds live TV support to VideoBaseViewModel. It fetches channel groups into mTVGroup and, when an
 * episode is selected, makes it the current video and asks for its play info through the inherited
 * getPlayInfo. mTVGroup is created lazily the first time it is accessed.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ApiManager
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.fragment.model.RowModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.net.response.ListResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveViewModel : VideoBaseViewModel() {

    val mTVGroup: MutableLiveData<List<RowModel>?> by lazy {
        MutableLiveData<List<RowModel>?>()
    }

    fun getTelevisionGroup(){
        ApiManager.getService()?.getLiveChannel()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<RowModel>>() {
                override fun onSuccess(response: ListResp<RowModel>?) {
                    // A null response publishes a null group list.
                    mTVGroup.value = response?.list
                }
            })
    }
    /**
     * mVideoInfo is set before the play-info request starts, so observers see the selected item
     * before its play info arrives.
     */
    override fun selectedEpisode(episodeModel: VideoModel) {
        mVideoInfo.value = episodeModel
        getPlayInfo(episodeModel.mediaId,episodeModel.uniqueID,episodeModel.videoType)
    }

}
