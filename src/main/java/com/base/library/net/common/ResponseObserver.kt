package com.base.library.net.common

import com.base.library.net.exception.ServerResponseException
import com.blankj.utilcode.util.LogUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Hands the reply's payload to onSuccess and a server's error code to onFail; onFinish follows
 * either end.
 */
abstract class ResponseObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T & Any) {
        onSuccess(t)
    }

    abstract fun onSuccess(response: T?)

    open fun onFail(code: Int?, msg: String?) {
        LogUtils.w("request failed: $code $msg")
    }

    override fun onError(e: Throwable) {
        if (e is ServerResponseException) {
            onFail(e.code, e.message)
        } else {
            LogUtils.w(e)
        }
        onFinish()
    }

    override fun onComplete() {
        onFinish()
    }

    open fun onFinish() {}
}
