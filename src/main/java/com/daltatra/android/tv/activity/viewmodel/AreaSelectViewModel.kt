/*
 * Loads the country area list and the hot area list from the API. Each request runs on an IO
 * thread and delivers its result on the main thread. getAreaList writes the current default area,
 * a fetch timestamp and the country list as JSON into AppPreferences storage, then publishes the
 * list to mAreaList. A null response shows a data-error toast instead. getHotArea publishes the
 * response list to mHotArea, or null on error, so observers must handle null. The two requests are
 * independent and can be called in any order.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ApiManager
import app.common.AppPreferences
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.activity.model.LoginAreaModel
import com.daltatra.android.tv.net.response.ListResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tv.xxx.ku.R

open class AreaSelectViewModel : BaseViewModel() {
    var mAreaList = MutableLiveData<List<AreaModel>>()
    var mDefaultCodeTel = ""
    var mHotArea = MutableLiveData<List<AreaModel>>()

    fun getAreaList() {
        ApiManager.getService()?.getCountryList()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<LoginAreaModel>() {
                override fun onSuccess(response: LoginAreaModel?) {
                    if (response != null) {
                        // Stores the server's current area as the default, under the key
                        // defaultcountryAreaInfo.
                        AppPreferences.getStorage()
                            .put("defaultcountryAreaInfo", response.current)
                        val currentTime = System.currentTimeMillis()
                        // Records the fetch moment in epoch milliseconds next to the cached list.
                        AppPreferences.getStorage().put("saveAreaTime", currentTime)
                        // The list is saved as a JSON string, so reading it back from storage
                        // needs a Gson parse.
                        AppPreferences.getStorage().put("countryAreaList", GsonUtils.toJson(response.country))
                        // Published only after the three storage writes, so an observer that reads
                        // storage on this update sees the fresh values.
                        mAreaList.value = response.country
                    } else {
                        showToast(StringUtils.getString(R.string.data_exception))
                    }
                }
            })
    }

    //获取热门地区
    fun getHotArea() {
        ApiManager.getService()?.getMyRegion()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<AreaModel>?>() {
                override fun onSuccess(response: ListResp<AreaModel>?) {
                    // A null response also gives a null list, the same as the error path below.
                    mHotArea.value = response?.list
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The base class handles the error first, then null is posted so the UI can
                    // react to the failure.
                    mHotArea.value = null
                }
            })
    }

}
