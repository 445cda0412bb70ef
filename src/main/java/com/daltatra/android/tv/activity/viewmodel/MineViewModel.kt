/*
 * Backs the profile screen: it logs the user out after a confirmation dialog and loads the watch
 * history and the collection into two LiveData fields. Each loader first asks for drama-series
 * items and, when that result is empty, falls back to short-video items, writing either result
 * into the same LiveData. History comes from the server or from LocalRecordDatabase, whose rows
 * RecordConverter turns into VideoModel items. All loaders read the shared mPage, and every
 * request works on an io thread and delivers on the main thread.
 */
package com.daltatra.android.tv.activity.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.ApiManager
import util.RecordConverter
import common.UserManager
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.widget.dialog.ConfirmDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import tv.xxx.ku.R
import database.LocalRecordDatabase

class MineViewModel : UpdateViewModel() {

    /**
     * History list, filled by both drama-series history loaders and their short-video fallbacks,
     * and set to an empty list on error.
     */
    val mDramaSeriesRecordItems: MutableLiveData<MutableList<VideoModel>> = MutableLiveData()
    /**
     * Collection list, filled by loadDramaSeriesCollectData or its fallback loadShortCollectData,
     * and set to an empty list on error.
     */
    val mDramaSeriesCollectItems: MutableLiveData<MutableList<VideoModel>> = MutableLiveData()
    /**
     * Page number starting at 1 and shared by every loader; server calls send it as is, while
     * local queries turn it into a row offset.
     */
    var mPage = 1

    /**
     * 动作：登出
     */
    fun loginOut() {
        val userInfo = UserManager.getUserInfo()
        val token = userInfo?.token!!

        // Each token field is sent as a string built by a template, whatever its stored type.
        val params = mutableMapOf<String, Any>().apply {
            put("expire", "${token.expire}")
            put("gid", "${token.gid}")
            put("sign", "${token.sign}")
            put("token", "${token.token}")
            put("uid", "${token.uid}")
        }

        val body = ApiManager.buildJsonBody(params)
        // Local login data is cleared only when the server returns a non-null body; an error or a
        // null body leaves the user logged in on this device.
        ApiManager.getService()?.logout(body)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        showToast(StringUtils.getString(R.string.loginout_success))
                        UserManager.clearUserInfo()
                    }
                }
            })
    }

    /**
     * 动作：显示退出对话框
     */
    fun showDialogLoginOut(context: Context) {
        // The prompt text is read through the application context, while the dialog itself is
        // built on the passed context.
        val appContext = Utils.getApp()
        val txt = appContext.resources.getString(R.string.dialog_tips_login_out)
        val dialog = ConfirmDialog(context, txt)
        dialog.setCancelText(R.string.see_again)
        dialog.setConfirmText(R.string.out)
        dialog.setOnActionListener(object : ConfirmDialog.OnActionListener {
            // Confirming runs loginOut; cancelling adds no action of its own.
            override fun onConfirm() {
                loginOut()
            }

            override fun onCancel() {}
        })
        dialog.show()
    }

    /**
     * 加载短剧记录
     */
    fun loadDramaSeriesRecordData() {
        // Requests history with the drama-series arguments; a null reply or an empty list hands
        // over to loadShortRecordData, which writes to the same LiveData.
        ApiManager.getService()?.getPlayRecordList(
            1,
            1,
            5,
            mPage
        )?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>?>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    handleResponse(response)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // Errors end with an empty list rather than null, so observers of this field
                    // get a list here.
                    mDramaSeriesRecordItems.value = mutableListOf()
                }

                private fun handleResponse(response: ListResp<VideoModel>?) {
                    if (response == null || response?.list.isNullOrEmpty()) {
                        loadShortRecordData()
                        return
                    }

                    mDramaSeriesRecordItems.value = response?.list
                }
            })
    }

    /**
     * 加载本地短剧记录，为空时加载本地短视频记录
     */
    fun loadDramaSeriesRecordLocalData() {
        // The DAO query runs inside Observable.create on the io scheduler; with mPage 3 the offset
        // is (3 - 1) * 5 = 10.
        Observable.create<Any> { emitter ->
            emitter.onNext(
                LocalRecordDatabase.getDao().queryRecords(1, 5, (mPage - 1) * 5)
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(disposable: Disposable) {}
                override fun onNext(response: Any) {
                    handleResponse(response as MutableList<VideoModel>)
                }

                private fun handleResponse(response: MutableList<VideoModel>) {
                    val videoModels = RecordConverter.convert(response)
                    // An empty converted list falls back to the local short-video records, so the
                    // history field is set only once per call.
                    if (videoModels.isEmpty()) {
                        loadShortRecordLocalData()
                    } else {
                        mDramaSeriesRecordItems.value = videoModels
                    }
                }

                override fun onError(throwable: Throwable) {
                    // A failing query also ends with an empty list rather than null.
                    mDramaSeriesRecordItems.value = mutableListOf()
                }

                override fun onComplete() {}
            })
    }

    /**
     * 加载短剧收藏
     */
    fun loadDramaSeriesCollectData() {
        // Collection loading follows the server history path: a null reply or an empty list hands
        // over to loadShortCollectData.
        ApiManager.getService()?.getMyScjVideoList(
            mPage,
            5
        )?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>?>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    handleResponse(response)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // An error clears the collection to an empty list, keeping observers supplied
                    // with a list.
                    mDramaSeriesCollectItems.value = mutableListOf()
                }

                private fun handleResponse(response: ListResp<VideoModel>?) {
                    if (response == null || response?.list.isNullOrEmpty()) {
                        loadShortCollectData()
                        return
                    }

                    mDramaSeriesCollectItems.value = response?.list
                }
            })
    }

    /**
     * 加载短视频数据
     */
    fun loadShortRecordData() {
        // Fallback request for history; unlike the drama-series path, an empty list is posted as
        // is, and a null reply posts nothing, so the previous value stays.
        ApiManager.getService()?.getPlayRecordList(
            0,
            3,
            4,
            mPage
        )?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>?>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    handleResponse(response)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // An error here also sets an empty list on the history field.
                    mDramaSeriesRecordItems.value = mutableListOf()
                }

                private fun handleResponse(response: ListResp<VideoModel>?) {
                    if (response != null) {
                        mDramaSeriesRecordItems.value = response.list
                    }
                }
            })
    }

    /**
     * 加载本地短视频记录
     */
    fun loadShortRecordLocalData() {
        // The offset steps by the page size, 4: page 2 gives 4.
        Observable.create<Any> { emitter ->
            emitter.onNext(
                LocalRecordDatabase.getDao().queryRecords(0, 4, (mPage - 1) * 4)
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(disposable: Disposable) {}
                override fun onNext(response: Any) {
                    handleResponse(response as MutableList<VideoModel>)
                }

                private fun handleResponse(response: MutableList<VideoModel>) {
                    // Nothing follows this step: whatever the conversion returns, even an empty
                    // list, becomes the history list.
                    mDramaSeriesRecordItems.value = RecordConverter.convert(response)
                }

                override fun onError(throwable: Throwable) {
                    // A failing local query sets an empty history list.
                    mDramaSeriesRecordItems.value = mutableListOf()
                }

                override fun onComplete() {}
            })
    }

    /**
     * 加载短视频数据
     */
    fun loadShortCollectData() {
        // Last step of the collection chain; an empty list is posted as it is, while a null reply
        // leaves the current value unchanged.
        ApiManager.getService()?.getMyScjSmallVideoList(
            mPage,
            4
        )?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>?>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    handleResponse(response)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // An error sets an empty collection list.
                    mDramaSeriesCollectItems.value = mutableListOf()
                }

                private fun handleResponse(response: ListResp<VideoModel>?) {
                    if (response != null) {
                        mDramaSeriesCollectItems.value = response.list
                    }
                }
            })
    }
}
