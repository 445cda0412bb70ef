/*
 * Search screen on the base view model; its setup only titles the page with the search string.
 */
package com.daltatra.android.tv.activity.ui

import com.base.library.base.activity.BaseActivity
import com.base.library.base.viewmodel.BaseViewModel
import com.daltatra.android.tv.databinding.ActivitySearchBinding
import tv.xxx.ku.R

class SearchActivity : BaseActivity<BaseViewModel, ActivitySearchBinding>() {
    override fun setUpPage() {
        mViewBinding.title.setText(R.string.search)
    }
}
