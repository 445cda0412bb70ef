/*
 * Sends a device activity report at most once per day, driven by system minute ticks. onReceive
 * counts ACTION_TIME_TICK broadcasts and calls reportIfDue on every tenth one. reportIfDue skips
 * the report when lastActiveTime holds today's date. Otherwise it uses the cached region code, or
 * first fetches one and caches it. reportActive posts device and app details, and
 * ActiveErrorObserver writes today's date to lastActiveTime when a ServerResponseException
 * arrives.
 */
package com.daltatra.android.tv.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.api.ApiManager
import app.common.AppPreferences
import com.base.library.net.common.ResponseObserver
import com.base.library.net.exception.ServerResponseException
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Listens to time ticks and checks the activity report every 10 minutes
 */
class ActiveReceiver : BroadcastReceiver() {

    /**
     * The count belongs to this receiver instance, so it starts at zero whenever a new instance is
     * created.
     */
    private var tickCount = 0
    private val tickThreshold = 10 // Report every 10 * 1min = 10 minutes

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_TIME_TICK) return
        tickCount++
        if (tickCount >= tickThreshold) {
            // The count resets before reporting, so attempts fall on ticks 10, 20, 30 and so on.
            tickCount = 0
            reportIfDue()
        }
    }

    /**
     * Reports activity unless today's date is already stored as the last active date
     */
    fun reportIfDue() {
        // Today is already recorded
        if (AppPreferences.getStorage().getString("lastActiveTime") == TimeUtils.date2String(
                Date(),
                "yyyy-MM-dd"
            )
        ) {
            return
        }

        // The region code that saveLocation caches lets later attempts skip the region request.
        val location = AppPreferences.getStorage().getString("currentLocation")
        if (location.isNullOrEmpty()) {
            fetchLocation()
        } else {
            reportActive(location)
        }
    }

    private fun fetchLocation() {
        ApiManager.getService()?.getUserRegion()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, Any>>() {
                override fun onSuccess(data: Map<String, Any>?) = saveLocation(data)
            })
    }

    private fun saveLocation(data: Map<*, *>?) {
        val code = data?.get("code")
        // A missing, non-string or empty code stores nothing and sends no report, so the next due
        // check asks for the region again.
        if (code is String && code.isNotEmpty()) {
            AppPreferences.getStorage().put("currentLocation", code)
            reportActive(code)
        }
    }

    private fun reportActive(location: String) {
        val region = location.ifEmpty { "GL" }

        val map = HashMap<String, Any?>()
        map["region"] = region
        map["start"] = AppPreferences.getStorage().getLong("firstLauncherTime")
        map["uuid"] = DeviceUtils.getUniqueDeviceId()
        map["isApp"] = 1
        map["package"] = AppUtils.getAppPackageName()
        map["appVersion"] = AppUtils.getAppVersionName()
        map["system"] = "Android"
        map["systemVersion"] = DeviceUtils.getSDKVersionName()
        map["deviceInfo"] = "${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()}"
        // The map is turned into a JSON body by buildJsonBody. ActiveErrorObserver ignores every
        // result except errors.
        ApiManager.getService()?.postToUrl("https://stats.example/a/o", ApiManager.buildJsonBody(map))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ActiveErrorObserver())
    }

    class ActiveErrorObserver : Observer<Any> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(t: Any) {}
        override fun onError(e: Throwable) {
            if (e is ServerResponseException) {
                // The date uses the same yyyy-MM-dd format that reportIfDue compares against, so a
                // stored value blocks further reports for the rest of that day.
                AppPreferences.getStorage().put("lastActiveTime", TimeUtils.date2String(Date(), "yyyy-MM-dd"))
            }
        }

        override fun onComplete() {}
    }

}
