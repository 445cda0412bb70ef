package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltatra.android.tv.activity.model.UserInfoModel
import io.reactivex.disposables.Disposable

/**
 * The short video's play info, and info, follow and black-list removal of its uploader.
 */
class UpperViewModel : VideoBaseViewModel(), IUpperViewModel {
    override var mUpperInfo = MutableLiveData<UserInfoModel?>()
    override var upperDisposable: Disposable? = null
}
