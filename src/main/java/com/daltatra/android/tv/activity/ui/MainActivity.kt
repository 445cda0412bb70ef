/*
 * Home screen: a leanback tab row fed by the view model's tab list, and a top bar of four buttons
 * whose clicks go to onHomeTopClick. setUpPage wires the views before starting the home requests,
 * and a VipConfigEvent redraws the VIP item.
 */
package com.daltatra.android.tv.activity.ui

import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.base.library.base.activity.BaseActivity
import com.daltatra.android.tv.activity.model.TabItemModel
import com.daltatra.android.tv.activity.viewmodel.MainViewModel
import com.daltatra.android.tv.databinding.ActivityMainBinding
import com.daltatra.android.tv.presenter.TextItemPresenter
import events.VipConfigEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页: the home tabs under the top bar.
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    private val tabAdapter = ArrayObjectAdapter(object : TextItemPresenter<TabItemModel>() {
        override fun bind(textView: TextView, item: TabItemModel) {
            textView.text = item.name
        }
    })

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mHomeTabItems.observe(this) { tabs ->
            tabAdapter.clear()
            // Clearing first makes each new list replace the row's items; a null list leaves the
            // row empty.
            tabs?.let { tabAdapter.addAll(0, it) }
        }
    }

    override fun setUpPage() {
        // This is paired with unregister in onDestroy; while registered, the event bus holds the
        // activity.
        EventBus.getDefault().register(this)
        mViewBinding.homeTabs.adapter = ItemBridgeAdapter(tabAdapter)
        mViewBinding.layoutTop.apply {
            listOf(topVip, topSearch, topHistory, topMine).forEach { item ->
                item.setOnClickListener { mViewModel.onHomeTopClick(it) }
            }
        }
        showVipItem()
        // The requests start after the adapter and listeners exist, so their results land on wired
        // views.
        mViewModel.getHomeTabItems()
        mViewModel.checkUserActive()
        mViewModel.getAgreement()
        mViewModel.refreshToken()
        mViewModel.getVipActivity()
    }

    private fun showVipItem() {
        mViewBinding.layoutTop.apply { mViewModel.setVipAnim(topVip, vipAnim, vipName) }
    }

    /**
     * Main thread mode, because showVipItem touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipConfig(event: VipConfigEvent) {
        showVipItem()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
