package com.daltatra.android.tv.activity.ui

import com.base.library.base.activity.BaseActivity
import com.daltatra.android.tv.activity.viewmodel.UpperViewModel
import com.daltatra.android.tv.databinding.ActivityShortVideoBinding

/**
 * A short video with its uploader, whom the user can follow.
 */
class ShortVideoDetailActivity : BaseActivity<UpperViewModel, ActivityShortVideoBinding>() {

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mUpperInfo.observe(this) { mViewBinding.upperName.text = it?.nickName }
    }

    override fun setUpPage() {
        val item = ScreenLauncher.video(this)
        mViewBinding.title.text = item?.title
        item?.userId?.let { upperId ->
            mViewModel.getUpperInfo(upperId)
            mViewBinding.follow.setOnClickListener { mViewModel.focusUpper(upperId) }
        }
    }

    companion object {
        val launcher = ScreenLauncher(ShortVideoDetailActivity::class.java)
    }
}
