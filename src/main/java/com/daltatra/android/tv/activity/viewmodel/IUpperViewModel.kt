/*
 * Interface with default methods that give a view model actions for an uploader profile. It can
 * load the profile into mUpperInfo, follow the uploader, and remove a blacklist entry after the
 * user confirms in a dialog. Implementers supply the two properties as backing state.
 * upperDisposable makes sure only the newest profile request is alive. Follow and unblock results
 * are broadcast on EventBus rather than stored. showBlackTips relies on a loaded profile, because
 * confirming does nothing while mUpperInfo or its id is null.
 */
package com.daltatra.android.tv.activity.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.ApiManager
import app.api.removeBlackList
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.daltatra.android.tv.activity.model.StatusActionModel
import com.daltatra.android.tv.activity.model.UserInfoModel
import com.daltatra.android.tv.widget.dialog.BlackTipsDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import tv.xxx.ku.R
import events.StatusEvent

interface IUpperViewModel {

    var mUpperInfo: MutableLiveData<UserInfoModel?>
    var upperDisposable: Disposable?

    fun getUpperInfo(upperId: Int) {
        // Cancels any in-flight profile request so an older, slower response cannot overwrite the
        // profile being asked for now.
        upperDisposable?.dispose()

        ApiManager.getService()?.getUpperInfo(upperId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<UserInfoModel?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Keeps the subscription so the next getUpperInfo call can cancel it.
                    upperDisposable = d
                }

                override fun onSuccess(response: UserInfoModel?) {
                    mUpperInfo.value = response
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Clears the profile on error so observers do not keep showing the previous
                    // uploader.
                    mUpperInfo.value = null
                }

                override fun onFinish() {
                    // Reset here so a later call finds nothing to dispose.
                    upperDisposable = null
                }
            })
    }

    fun showBlackTips(context: Context) {
        val tips = StringUtils.getString(R.string.black_list_tips)
        val dialog = BlackTipsDialog(context, tips)
        dialog.setCallback(object : BlackTipsDialog.Callback {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
                dialog.dismiss()

                // Uses the id of the currently loaded profile, converted with toInt. With no
                // profile loaded, the dialog just closes.
                mUpperInfo.value?.id?.also { userId ->
                    removeBlack(userId.toInt())
                }
            }
        })

        dialog.show()
    }

    fun focusUpper(upperId: Int) {
        ApiManager.getService()?.focusUpper(upperId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<StatusActionModel?>() {
                // After the base handling, the server's message is shown as a long toast.
                override fun onFail(code: Int?, msg: String?) {
                    super.onFail(code, msg)
                    ToastUtils.showLong(msg)
                }

                override fun onSuccess(response: StatusActionModel?) {
                    // The returned status model itself is posted on EventBus, and nothing is
                    // posted for a null response.
                    response?.also {
                        EventBus.getDefault().post(it)
                    }
                }
            })
    }

    fun removeBlack(userId: Int) {
        ApiManager.getService()?.removeBlackList(userId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<Map<String, Any>?>() {
                override fun onSuccess(response: Map<String, Any>?) {
                    // Only a Boolean status value leads to a StatusEvent. A missing key or any
                    // other type posts nothing.
                    val value = response?.get("status")
                    if (value is Boolean) {
                        EventBus.getDefault().post(StatusEvent(value))
                    }
                }
            })
    }

}
