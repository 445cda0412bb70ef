/*
 * Profile screen: refresh shows the login state and fills the record and collection rows, from the
 * server when logged in and from local records otherwise. It runs on every resume and after a
 * logout toast. Each new list rebuilds its row's adapter, and a clicked item opens through
 * VideoRouter.
 */
package com.daltatra.android.tv.activity.ui

import android.content.Intent
import androidx.leanback.widget.ArrayObjectAdapter
import com.base.library.base.activity.BaseActivity
import com.daltatra.android.tv.activity.viewmodel.MineViewModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.ActivityMineBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.presenter.BannerPresenter
import com.daltatra.android.tv.widget.BaseHorizontalGridView
import common.UserManager
import common.VideoRouter
import tv.xxx.ku.R

/**
 * 我的: login state, the latest records and collections, and the way to their full lists.
 */
class MineActivity : BaseActivity<MineViewModel, ActivityMineBinding>() {

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mDramaSeriesRecordItems.observe(this) { showRow(mViewBinding.recordRow, it) }
        mViewModel.mDramaSeriesCollectItems.observe(this) { showRow(mViewBinding.collectRow, it) }
        // The one toast of this screen says the logout went through; the user is cleared right after it.
        mViewModel.mToast.observe(this) { mViewBinding.root.post { refresh() } }
    }

    override fun setUpPage() {
        mViewBinding.login.setOnClickListener {
            // When logged in, the button logs out through a dialog; otherwise it opens login.
            if (UserManager.isLogin()) mViewModel.showDialogLoginOut(this) else LoginActivity.start(this)
        }
        mViewBinding.historyEntry.setOnClickListener {
            startActivity(Intent(this, HistoryRecordActivity::class.java))
        }
        mViewBinding.collectEntry.setOnClickListener {
            startActivity(Intent(this, HistoryRecordActivity::class.java)
                .putExtra(HistoryRecordActivity.EXTRA_RECORD_TYPE, HistoryRecordActivity.COLLECT_TYPE))
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from login or a video shows the current state.
        refresh()
    }

    private fun refresh() {
        val user = UserManager.getUserInfo()
        if (UserManager.isLogin()) {
            mViewBinding.userName.text = user?.nickName
            mViewBinding.login.setText(R.string.logout)
            mViewModel.loadDramaSeriesRecordData()
            mViewModel.loadDramaSeriesCollectData()
        } else {
            mViewBinding.userName.setText(R.string.not_login)
            mViewBinding.login.setText(R.string.login)
            mViewModel.loadDramaSeriesRecordLocalData()
            // Setting an empty list makes the collect observer clear that row.
            mViewModel.mDramaSeriesCollectItems.value = mutableListOf()
        }
    }

    private fun showRow(row: BaseHorizontalGridView, items: List<VideoModel>?) {
        // A fresh adapter is made for each list, so nothing from the previous list remains.
        val adapter = ArrayObjectAdapter(BannerPresenter(5))
        items?.let { adapter.addAll(0, it) }
        row.adapter = ItemClickBridgeAdapter(adapter).apply {
            // The cast holds because only VideoModel items are added above.
            setOnItemClickListener { _, item, _, _ -> VideoRouter.open(this@MineActivity, item as VideoModel) }
        }
    }
}
