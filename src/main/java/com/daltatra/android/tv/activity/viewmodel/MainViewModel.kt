/*
 * Drives the home screen: it loads the navigation tabs and the agreement texts, refreshes the
 * logged-in user and sends a device activation at most once per stored day. Tabs reach the screen
 * through mHomeTabItems, first from the JSON cached in AppPreferences and then from the network,
 * which replaces the cache only when its version number differs. Activation runs checkUserActive,
 * then getLocation when no region is stored, then postActive, and ActiveObserver writes the date
 * that stops later calls on that day. Every network call works on the io scheduler and delivers on
 * the main thread, which is why LiveData is set through value.
 */
package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ApiManager
import app.common.AppPreferences
import common.UserManager
import com.base.library.net.common.ResponseObserver
import com.base.library.net.exception.AccountFrozenException
import com.base.library.net.exception.ServerResponseException
import com.base.library.net.exception.TokenExpiredException
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.daltatra.android.tv.activity.model.TabItemModel
import com.daltatra.android.tv.activity.model.UserInfoModel
import com.daltatra.android.tv.base.viewmodel.HeaderViewModel
import com.daltatra.android.tv.net.response.HomeTabResp
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * 首页
 */
class MainViewModel : HeaderViewModel() {

    /**
     * 首页Tab
     */
    val mHomeTabItems: MutableLiveData<MutableList<TabItemModel>> by lazy {
        // Created on first access, so the screen and the loaders share this one instance.
        MutableLiveData<MutableList<TabItemModel>>()
    }

    /**
     * 检查是否已激活，没激活则激活
     */
    fun checkUserActive() {
        val sp = AppPreferences.getStorage()
        val lastActiveTime = sp.getString("lastActiveTime")
        // Dates are compared as yyyy-MM-dd strings, so a date stored earlier today matches any
        // later call today and skips activation until the calendar day changes.
        val currentTime = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        if (lastActiveTime == currentTime) {
            return
        } else {
            val currentLocation = sp.getString("currentLocation")
            // With no cached region, the region request runs first and postActive follows from
            // handleLocation; otherwise activation is posted at once with the cached region.
            if (currentLocation.isNullOrEmpty()) {
                getLocation()
            } else {
                postActive(currentLocation)
            }
        }
    }

    /**
     * 获取地区
     */
    private fun getLocation() {
        ApiManager.getService()?.getUserRegion()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, Any>>() {
                override fun onSuccess(t: Map<String, Any>?) {
                    handleLocation(t)
                }
            })
    }

    /**
     * 获取地区成功
     */
    private fun handleLocation(response: Map<*, *>?) {
        // Only a non-empty String under "code" is cached and passed on; any other value ends the
        // chain, so no activation is posted on this run.
        response?.get("code")?.let {
            if (it is String && it.isNotEmpty()) {
                AppPreferences.getStorage().put("currentLocation", it)
                postActive(it)
            }
        }
    }

    /**
     * 激活
     */
    private fun postActive(currentLocation: String?) {
        // A null or empty region falls back to "GL", so the request always carries a region value.
        val location = if (currentLocation.isNullOrEmpty()) "GL" else currentLocation
        val activeValues = mutableMapOf<String, Any>().apply {
            put("region", location)
            // firstLauncherTime is read as stored; nothing in this class writes it.
            put("start", AppPreferences.getStorage().getLong("firstLauncherTime"))
            put("uuid", DeviceUtils.getUniqueDeviceId())
            put("isApp", 1)
            put("package", AppUtils.getAppPackageName())
            put("appVersion", AppUtils.getAppVersionName())
            put("system", "TV")
            put("systemVersion", DeviceUtils.getSDKVersionName())
            put("deviceInfo", "${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()}")
        }
        // The reply body is not used; ActiveObserver only acts in onError.
        ApiManager.getService()?.postToUrl("https://active.example/a/o", ApiManager.buildJsonBody(activeValues))
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ActiveObserver())
    }

    /**
     * 获取用户协议等
     */
    fun getAgreement() {
        ApiManager.getService()?.getAgreement()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(AgreementObserver())
    }

    /**
     * 获取首页Tab数据
     */
    fun getHomeTabItems() {
        // Cached tabs are shown at once, before the network reply arrives, so the screen is not
        // empty while waiting.
        getLocalHomeTab()

        ApiManager.getService()?.getNavigationBar()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<HomeTabResp>() {
                override fun onSuccess(response: HomeTabResp?) {
                    handleTabs(response)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // On failure the list is set to null and a retry view is shown whose action
                    // runs this method again, which shows the cached tabs first once more.
                    mHomeTabItems.value = null

                    showFailed { onRetry ->
                        getHomeTabItems()
                    }
                }
            })
    }

    /**
     * 处理首页Tab数据
     */
    private fun handleTabs(resp: HomeTabResp?) {
        // Example: a stored tabVersion of 3 and a reply with versionNo 4 sets the new list and
        // saves version 4 with its JSON; a reply with versionNo 3 changes nothing, so the list set
        // by getLocalHomeTab stays on screen. A missing or empty list sets null.
        var tabItems: MutableList<TabItemModel>? = null
        if (resp?.list != null && !resp.list.isNullOrEmpty()) {
            tabItems = resp.list
            val versionNo = resp.versionNo

            val sp = AppPreferences.getStorage()
            val currentVersion = sp.getInt("tabVersion")
            if (currentVersion != versionNo) {
                mHomeTabItems.value = tabItems
                sp.put("tabVersion", versionNo)
                sp.put("tabJSON", GsonUtils.toJson(tabItems))
            }
        } else {
            mHomeTabItems.value = tabItems
        }
    }

    /**
     * 获取本地缓存的home tab
     */
    fun getLocalHomeTab() {
        val tabJSON = AppPreferences.getStorage().getString("tabJSON", "")
        if (tabJSON.isNotEmpty()) {
            // The TypeToken keeps the generic element type, so Gson builds TabItemModel objects
            // rather than maps.
            val typeToken = object : TypeToken<MutableList<TabItemModel>>() {}.type
            mHomeTabItems.value = GsonUtils.fromJson(tabJSON, typeToken)
        }
    }

    /**
     * 获取用户信息
     */
    fun refreshToken() {
        // Runs only for a logged-in user; UserInfoObserver then saves the returned user or clears
        // the login.
        if (UserManager.isLogin()) {
            ApiManager.getService()?.validates()?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(UserInfoObserver())
        }
    }

    class ActiveObserver : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: Any) {
        }

        override fun onError(e: Throwable) {
            // Today's date is stored only when the failure is a ServerResponseException, which
            // makes checkUserActive skip activation for the rest of the day; other errors store
            // nothing, so the next check tries again.
            if (e is ServerResponseException) {
                AppPreferences.getStorage()
                    .put("lastActiveTime", TimeUtils.date2String(Date(), "yyyy-MM-dd"))
            }
        }

        override fun onComplete() {
        }
    }

    class UserInfoObserver : ResponseObserver<UserInfoModel?>() {
        override fun onSuccess(userInfo: UserInfoModel?) {
            saveUserInfo(userInfo)
        }

        override fun onError(throwable: Throwable) {
            // Only token-expired and account-frozen errors show their message and clear the stored
            // user; other errors do nothing here because super.onError is not called.
            if (throwable is TokenExpiredException || throwable is AccountFrozenException) {
                throwable.message?.let { ToastUtils.showLong(it) }
                UserManager.clearUserInfo()
            }
        }

        private fun saveUserInfo(model: UserInfoModel?) {
            // A null body leaves the stored user as it was.
            if (model == null) return

            UserManager.saveUserInfo(model)
        }
    }

    class AgreementObserver : ResponseObserver<Any>() {
        override fun onSuccess(agreement: Any?) {
            // Gson maps an untyped JSON object to LinkedTreeMap, so this check picks out an object
            // reply; its four values are stored as strings in AppPreferences.
            if (agreement is LinkedTreeMap<*, *>) {
                val sp = AppPreferences.getStorage()
                sp.put("helpCenter", agreement["helpCenter"].toString())
                sp.put("userAgreement", agreement["userAgreement"].toString())
                sp.put("vipClause", agreement["vipClause"].toString())
                sp.put("videoAgreement", agreement["videoAgreement"].toString())
            }
        }
    }
}
