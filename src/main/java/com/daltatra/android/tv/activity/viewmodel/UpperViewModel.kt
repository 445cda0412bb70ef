package com.daltatra.android.tv.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.library.base.viewmodel.BaseViewModel
import com.daltatra.android.tv.activity.model.UserInfoModel
import io.reactivex.disposables.Disposable

/**
 * Uploader info, follow and black-list removal of the uploader shown on a short video.
 */
class UpperViewModel : BaseViewModel(), IUpperViewModel {
    override var mUpperInfo = MutableLiveData<UserInfoModel?>()
    override var upperDisposable: Disposable? = null
}
