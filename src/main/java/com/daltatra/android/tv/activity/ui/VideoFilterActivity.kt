package com.daltatra.android.tv.activity.ui

import com.base.library.base.activity.BaseActivity
import com.base.library.base.viewmodel.BaseViewModel
import com.daltatra.android.tv.databinding.ActivityVideoFilterBinding

class VideoFilterActivity : BaseActivity<BaseViewModel, ActivityVideoFilterBinding>() {
    override fun setUpPage() {
        mViewBinding.title.text = ScreenLauncher.video(this)?.title
    }

    companion object {
        val launcher = ScreenLauncher(VideoFilterActivity::class.java)
    }
}
