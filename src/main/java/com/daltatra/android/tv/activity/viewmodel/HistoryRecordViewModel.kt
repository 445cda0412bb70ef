/*
 * Clears watch history, either in local storage or on the server, and clears server favourites.
 * Each outcome is reported with a toast and, on success, a RecordChangedEvent on EventBus. Every
 * clear runs on an IO thread and delivers to one of three observer classes on the main thread.
 * Each class holds the record type, and for server calls an id, plus a reference back to the view
 * model so it can show toasts. A local clear counts as successful when it returns a count above
 * zero. A server clear counts as successful when the response is non-null.
 */
package com.daltatra.android.tv.activity.viewmodel

import app.api.ApiManager
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.databinding.ActivityHistoryRecordBinding
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import tv.xxx.ku.R
import com.daltatra.android.tv.imp.WatchRecordRepository
import events.RecordChangedEvent

class HistoryRecordViewModel : BaseViewModel() {

    var mViewBinding: ActivityHistoryRecordBinding? = null

    /**
     * Observer for the local clear. The event it posts takes its id from
     * HistoryRecordActivity.recordId(), not from a caller-supplied value.
     */
    class ClearHistoryObserver(private val recordType: Int, private val model: HistoryRecordViewModel) : Observer<Any> {

        override fun onSubscribe(d: Disposable) {}

        private fun clearAllWatch(result: Int) {
            // A count of zero or less, for example when there was nothing to delete, shows the
            // failure toast.
            if (result > 0) {
                //清除成功
                EventBus.getDefault().post(RecordChangedEvent(HistoryRecordActivity.recordId(), recordType, true))
                model.showToast(StringUtils.getString(R.string.clean_history_success))
            } else {
                model.showToast(StringUtils.getString(R.string.clean_history_fail))
            }
        }

        override fun onNext(result: Any) {
            // The emitted value is cast to Number, so the repository's clearAllWatch must return a
            // numeric count.
            clearAllWatch((result as Number).toInt())
        }

        /**
         * Errors are swallowed, and that includes an exception thrown by the repository inside
         * Observable.create. No toast is shown in that case.
         */
        override fun onError(e: Throwable) {}

        override fun onComplete() {}

    }

    //清除本地播放记录
    fun clearAllWatchRecordLocal(type: Int) {
        // Emits the single result of the repository's clear, and that work runs on the IO
        // scheduler.
        Observable.create { emitter: ObservableEmitter<Any> ->
            emitter.onNext(WatchRecordRepository.instance().clearAllWatch(type))
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ClearHistoryObserver(type, this))
    }

    //清除服务器播放记录
    fun clearWatchAllRecord(type: Int, id: Int) {
        // Only type is sent to the server. The id is used solely in the RecordChangedEvent posted
        // on success.
        ApiManager.getService()?.removePlayRecord(type)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ClearHistoryCallback(id, type, this))
    }

    //清除服务器收藏全部
    fun clearCollectServerAll(type: Int, id: Int) {
        // Maps the record type to the server's operate code. Type 1 sends 2, and any other type
        // sends 1.
        val operate: Int = if (type == 1) 2 else 1
        ApiManager.getService()?.deleteAllScjVideo(operate)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ClearCollectObserver(id, type, this))
    }

    /**
     * Observer for the server-side history clear. Any non-null response counts as success,
     * whatever its content.
     */
    class ClearHistoryCallback(
        private val recordId: Int,
        private val recordType: Int,
        private val model: HistoryRecordViewModel
    ) : ResponseObserver<Any?>() {


        private fun clear(response: Any?) {
            if (response != null) {
                EventBus.getDefault().post(RecordChangedEvent(recordId, recordType, true))
                model.showToast(StringUtils.getString(R.string.clean_history_success))
            } else {
                model.showToast(StringUtils.getString(R.string.clean_history_fail))
            }
        }

        override fun onSuccess(response: Any?) {
            clear(response)
        }

    }

    /**
     * Observer for the server-side favourites clear. It mirrors ClearHistoryCallback but shows the
     * favourites success and failure strings.
     */
    class ClearCollectObserver(
        private val recordId: Int,
        private val recordType: Int,
        private val model: HistoryRecordViewModel
    ) : ResponseObserver<Any?>() {


        private fun clear(response: Any?) {
            if (response != null) {
                EventBus.getDefault().post(RecordChangedEvent(recordId, recordType, true))
                model.showToast(StringUtils.getString(R.string.clean_collect_success))
            } else {
                model.showToast(StringUtils.getString(R.string.clean_collect_fail))
            }
        }

        override fun onSuccess(response: Any?) {
            clear(response)
        }


    }

}
