package com.daltatra.android.tv.activity.ui

import app.common.AppPreferences
import com.base.library.base.activity.BaseActivity
import com.base.library.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.databinding.ActivityVipBinding
import tv.xxx.ku.R

/**
 * Shows the VIP offer; it takes no payment, only the server's word makes a user VIP.
 */
class VipActivity : BaseActivity<BaseViewModel, ActivityVipBinding>() {
    override fun setUpPage() {
        mViewBinding.title.text = AppPreferences.getStorage()
            .getString("key_vip_activity_name", StringUtils.getString(R.string.vip))
    }

    companion object {
        val launcher = ScreenLauncher(VipActivity::class.java)
    }
}
