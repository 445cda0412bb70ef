/*
 * Shows a grid of advertising areas to choose from and a radio switch between the release and
 * pre-release servers. The view model's area list reaches showAreas through the observer. Picking
 * an area saves it to preferences and closes the screen. Changing the server only saves a
 * preference, which the toast says takes effect after the app restarts.
 */
package com.daltatra.android.tv.activity.ui

import android.widget.RadioGroup

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import app.common.AppPreferences
import app.common.AreaCache

import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.activity.viewmodel.AdvertAreaViewModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.ActivityAdvertAreaBinding
import com.daltatra.android.tv.presenter.AreaSelectPresenter

import tv.xxx.ku.R

class AdvertAreaActivity : BaseActivity<AdvertAreaViewModel, ActivityAdvertAreaBinding>() {
    override fun initDataObserver() {
        super.initDataObserver()
        // The observed list must not be null. Each emission rebuilds the grid.
        mViewModel.mAdvertArea.observe(this, AdvertAreaObserver { showAreas(it!!) })
    }

    override fun setUpPage() {
        mViewModel.getAdArea()

        // With no stored value this defaults to true, so the release button starts checked.
        val isReleaseServer = AppPreferences.getStorage().getBoolean("isReleaseServer", true)
        if (isReleaseServer) {
            mViewBinding.releaseServer.isChecked = true
        } else {
            mViewBinding.preServer.isChecked = true
        }
        // The listener is attached only after the initial check is set, so restoring the saved
        // state neither writes the preference again nor shows the toast.
        mViewBinding.serverGroup.setOnCheckedChangeListener { group, checkedId ->
            onServerChanged(group, checkedId)
        }

        mViewBinding.currentArea.setText("当前区域:${AreaCache.currentArea()}")
    }

    /**
     * Builds a new adapter on every call, so a later emission replaces the grid's contents instead
     * of appending to them.
     */
    private fun showAreas(list: List<AreaModel>) {
        mViewBinding.areaSelect.verticalSpacing = SizeUtils.dp2px(20f)
        mViewBinding.areaSelect.horizontalSpacing = SizeUtils.dp2px(20f)
        mViewBinding.areaSelect.setNumColumns(4)
        val presenter = AreaSelectPresenter()
        val listRowAdapter = ArrayObjectAdapter(presenter)
        val itemBridgeAdapter = ItemClickBridgeAdapter(listRowAdapter)
        itemBridgeAdapter.setOnItemClickListener { itemViewHolder, item, rowViewHolder, row ->
            onAreaClicked(
                this@AdvertAreaActivity, itemViewHolder, item, rowViewHolder, row
            )
        }
        // Focused items zoom slightly, and other items are not dimmed (the final false).
        FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_XSMALL, false)
        // The adapter is new and empty, so inserting at index 0 keeps the list's order.
        listRowAdapter.addAll(0, list)
        mViewBinding.areaSelect.adapter = itemBridgeAdapter
    }

    companion object {
        private fun onServerChanged(group: RadioGroup, checkedId: Int) {
            // Any checked id other than release_server counts as the pre-release server.
            val isReleaseServer = checkedId == R.id.release_server
            AppPreferences.getStorage().put("isReleaseServer", isReleaseServer)
            ToastUtils.showShort("重启应用生效")
        }

        private fun onAreaClicked(
            activity: AdvertAreaActivity,
            itemViewHolder: Presenter.ViewHolder?, item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?, row: Row?
        ) {
            // The item must be an AreaModel. It is stored as "code,name", so code 101 and name
            // North give "101,North".
            AppPreferences.getStorage().put("keyArea", "${(item as AreaModel).code},${item.name}")
            activity.finish()
        }
    }
}
