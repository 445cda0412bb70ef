package com.base.library.base.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds what a screen is asked to show: a toast, the loading state and a failure with a retry.
 */
open class BaseViewModel : ViewModel() {

    val mToast = MutableLiveData<String?>()
    val mLoading = MutableLiveData<Boolean>()
    val mFailed = MutableLiveData<((View) -> Unit)?>()

    fun showToast(text: String?) {
        mToast.value = text
    }

    fun showLoading(show: Boolean) {
        mLoading.value = show
    }

    /**
     * The screen shows a failure with a retry button; a click hides it and calls onRetry.
     */
    fun showFailed(onRetry: (View) -> Unit) {
        mFailed.value = onRetry
    }
}
