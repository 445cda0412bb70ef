/*
 * Sends login requests and reports how they end. A direct login and the scan-code poll both end in
 * LoginObserver, which stores the user, shows a toast and posts the user to mLoginUser. getQrCode
 * publishes the code map, and getAuthInfo polls its key on a main-thread handler every two seconds
 * while the server answers WAITING. onCleared sets cleared and empties the handler so that no poll
 * outlives the view model.
 */
package com.daltatra.android.tv.activity.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.api.ApiManager
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.model.UserInfoModel
import common.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tv.xxx.ku.R

/**
 * Logs in by phone, e-mail or a scanned code; a login stores the user and is published in mLoginUser.
 */
class LoginViewModel : AreaSelectViewModel() {

    val mLoginUser = MutableLiveData<UserInfoModel>()
    /**
     * Set only when the response is a Map; any other answer is ignored.
     */
    val mQrCode = MutableLiveData<Map<*, *>>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Checked before each retry, so an answer that lands after onCleared schedules no further
     * poll.
     */
    private var cleared = false

    fun login(params: Map<String, String>) {
        ApiManager.getService()?.login(ApiManager.buildJsonBody(params))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(LoginObserver())
    }

    fun getQrCode() {
        ApiManager.getService()?.getQrCode()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(response: Any?) {
                    (response as? Map<*, *>)?.let { mQrCode.value = it }
                }
            })
    }

    /**
     * Asks every two seconds whether the code was scanned, until a user comes back or the
     * screen goes.
     */
    fun getAuthInfo(key: String) {
        ApiManager.getService()?.getAuthInfo(key)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : LoginObserver() {
                override fun onFail(code: Int?, msg: String?) {
                    // For example, code 202 retries after 2000 ms. Any other code, or a cleared
                    // model, falls through to LoginObserver's toast.
                    if (code == WAITING && !cleared) {
                        handler.postDelayed({ getAuthInfo(key) }, 2000)
                    } else {
                        super.onFail(code, msg)
                    }
                }
            })
    }

    override fun onCleared() {
        cleared = true
        // Drops a retry that was posted but has not run yet.
        handler.removeCallbacksAndMessages(null)
    }

    open inner class LoginObserver : ResponseObserver<UserInfoModel>() {
        override fun onSuccess(response: UserInfoModel?) {
            // A null user ends the call with no toast and no stored user.
            if (response == null) return
            UserManager.saveUserInfo(response)
            showToast(StringUtils.getString(R.string.login_success))
            mLoginUser.value = response
        }

        override fun onFail(code: Int?, msg: String?) {
            // Uses the generic failure text when the server sends no message.
            showToast(msg ?: StringUtils.getString(R.string.login_fail))
        }
    }

    companion object {
        /** The code the server answers while a scan code is not confirmed yet. */
        const val WAITING = 202
    }
}
