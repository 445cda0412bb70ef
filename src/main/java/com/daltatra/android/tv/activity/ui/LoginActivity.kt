/*
 * Login screen with three tabs (scan, phone and account email), where the icon list sets both the
 * tab count and the page count. Selecting a tab in the leanback list moves the pager to the same
 * position and marks only that tab as current. A LoginFocusEvent posted on EventBus returns focus
 * to the tab list. The companion keeps a target activity class set by start, which onDestroy opens
 * if the user is logged in and then clears.
 */
package com.daltatra.android.tv.activity.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import common.UserManager
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.model.LoginTabModel
import com.daltatra.android.tv.activity.viewmodel.LoginViewModel
import com.daltatra.android.tv.adapter.SmartFragmentStatePagerAdapter
import com.daltatra.android.tv.databinding.ActivityLoginBinding
import com.daltatra.android.tv.fragment.ui.LoginAccountEmailFragment
import com.daltatra.android.tv.fragment.ui.LoginPhoneFragment
import com.daltatra.android.tv.fragment.ui.LoginScanFragment
import com.daltatra.android.tv.presenter.LoginTypePresenter
import events.LoginFocusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.xxx.ku.R

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    private val tabIcons = arrayListOf(
        R.drawable.login_scan_selector,
        R.drawable.login_phone_selector,
        R.drawable.login_account_selector
    )

    override fun setUpPage() {
        EventBus.getDefault().register(this)
        initTabs()
        setFragmentAdapter()
    }

    private fun initTabs() {
        // tabNames is indexed by icon position, so the string array needs at least as many entries
        // as tabIcons.
        val tabNames = StringUtils.getStringArray(R.array.login_type)
        val tabs = arrayListOf<LoginTabModel>()
        for ((index, icon) in tabIcons.withIndex()) {
            LoginTabModel().let {
                it.drawable = icon
                it.name = tabNames[index]
                it.isCurrent = index == 0
                tabs.add(it)
            }
        }
        val presenter = LoginTypePresenter()
        val adapter = ArrayObjectAdapter(presenter)
        adapter.addAll(tabs)
        val itemBridgeAdapter = ItemBridgeAdapter(adapter)
        mViewBinding.loginType.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // During a layout pass the whole update is skipped, the page change included,
                // because RecyclerView throws if notified then.
                if (parent.isComputingLayout) {
                    return
                }
                mViewBinding.loginPager.setCurrentItem(position)
                adapter.items.forEachIndexed { index, item ->
                    val tab = item as LoginTabModel
                    tab.isCurrent = index == position
                }
                // Redraws every tab so the one that was current before loses its state.
                adapter.notifyItemRangeChanged(0, adapter.size())
            }
        })
        mViewBinding.loginType.adapter = itemBridgeAdapter
        mViewBinding.loginType.selectedPosition = 0
        mViewBinding.loginType.requestFocus()
    }

    private fun setFragmentAdapter() {
        mViewBinding.loginPager.run {
            adapter = object : SmartFragmentStatePagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return tabIcons.size
                }

                override fun getItem(position: Int): Fragment {
                    // Position 0 and any other position not listed get the scan fragment.
                    return when (position) {
                        1 -> LoginPhoneFragment()
                        2 -> LoginAccountEmailFragment()
                        else -> LoginScanFragment()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        // The target opens only if the user is logged in; it is cleared either way so a later
        // login screen does not reuse it.
        if (targetActivity != null && UserManager.isLogin()) {
            startActivity(Intent(this, targetActivity))
        }
        targetActivity = null
        super.onDestroy()
    }
    
    /**
     * Registered in setUpPage and unregistered in onDestroy, and delivered on the main thread
     * because it moves view focus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocus(event: LoginFocusEvent) {
        //重定向焦点
        mViewBinding.loginType.requestFocus()
    }

    companion object {

        /**
         * Static, so every instance shares it and a later start call replaces an earlier target.
         */
        private var targetActivity: Class<*>? = null

        fun start(
            context: Context,
            activityClass: Class<*>? = null,
            flag: Boolean = false
        ) {
            setTargetActivity(activityClass)
            val intent = Intent(context, LoginActivity::class.java)
            // Starting an activity from a context that is not an activity needs the new task flag,
            // which callers request by passing flag as true.
            if (flag) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun setTargetActivity(activityClass: Class<*>?) {
            targetActivity = activityClass
        }
    }
}
