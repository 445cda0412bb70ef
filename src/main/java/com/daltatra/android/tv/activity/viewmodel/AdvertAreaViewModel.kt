/*
 * Fetches the area list from a fixed URL on an IO thread, parses the raw response on the main
 * thread into a mutable list of AreaModel, and publishes it through mAdvertArea. Subscription,
 * error and completion callbacks do nothing, so on a failed request or a bad payload observers
 * simply get no update.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ApiManager
import com.base.library.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.daltatra.android.tv.activity.model.AreaModel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AdvertAreaViewModel : BaseViewModel() {

    val AREA_URL = "https://regions.example/a/getappregions"

    /**
     * Set only after a successful parse, so it keeps its previous value, or stays unset, when a
     * request or parse fails.
     */
    val mAdvertArea: MutableLiveData<MutableList<AreaModel>> = MutableLiveData<MutableList<AreaModel>>()

    fun getAdArea() {
        // If ApiManager.getService() returns null, the safe-call chain skips the request and
        // nothing is posted.
        ApiManager.getService()?.fetchUrl(AREA_URL)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                // Network and server errors are dropped here, with no toast and no LiveData
                // change.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                override fun onNext(t: Any) {
                    try {
                        // The response is turned back into a string with toString and read as a
                        // JSON array. A payload that is not such an array makes GsonUtils throw,
                        // which the catch below logs.
                        val listData: MutableList<AreaModel> =
                            GsonUtils.fromJson(
                                t.toString(),
                                object : TypeToken<MutableList<AreaModel>>() {}.type
                            )
                        // Setting value directly is allowed only on the main thread, which
                        // observeOn(mainThread) above guarantees.
                        mAdvertArea.value = listData
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
}
