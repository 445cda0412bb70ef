/*
 * Shows either the watch history or the collection list, depending on an intent extra, as two
 * fragments switched by a vertical type grid. Selecting grid position 0 shows the drama series
 * fragment and position 1 shows the short video fragment. Each fragment is created on its first
 * selection with the tag "1" or "0", and after that it is only hidden or shown. A global focus
 * listener shows the delete tip while focus is inside either fragment's list. The clear button
 * opens a confirm dialog for the selected list, which asks the view model to clear it on the
 * server when logged in, or locally for history when not logged in.
 */
package com.daltatra.android.tv.activity.ui

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentTransaction
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import common.UserManager
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.daltatra.android.tv.activity.model.CollectOrderModel
import com.daltatra.android.tv.activity.viewmodel.HistoryRecordViewModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.ActivityHistoryRecordBinding
import com.daltatra.android.tv.databinding.FragmentDramaSeriesBinding
import com.daltatra.android.tv.fragment.ui.DramaSeriesRecordFragment
import com.daltatra.android.tv.fragment.ui.ShortVideoRecordFragment
import com.daltatra.android.tv.presenter.HistoryRecordTypePresenter
import com.daltatra.android.tv.widget.BaseVerticalGridView
import com.daltatra.android.tv.widget.dialog.TipsDialog
import tv.xxx.ku.R

class HistoryRecordActivity : BaseActivity<HistoryRecordViewModel, ActivityHistoryRecordBinding>(),
    ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * EXTRA_RECORD_TYPE is the intent extra key for the record type, and it is also the argument
     * key for both fragments; DEFAULT_TYPE means history and COLLECT_TYPE means the collection
     * list.
     */
    companion object {
        val EXTRA_RECORD_TYPE = "record_type"
        val DEFAULT_TYPE = 1000
        val COLLECT_TYPE = 1001
        fun recordId() = DEFAULT_TYPE
    }

    /**
     * Read from the intent in setUpPage; any value other than COLLECT_TYPE gives the history
     * title, but the local clear branch runs only for DEFAULT_TYPE.
     */
    private var recordType = DEFAULT_TYPE
    /**
     * Both stay null until their tab is first selected or a restored instance is found by tag, so
     * showFragment, the focus check and the clear dialog all test them for null.
     */
    private var dramaSeriesFragment: DramaSeriesRecordFragment? = null
    private var shortVideoFragment: ShortVideoRecordFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragments restored from a saved state are taken up again by their type tag, so they are
        // not added twice
        shortVideoFragment = supportFragmentManager.findFragmentByTag("0") as ShortVideoRecordFragment?
        dramaSeriesFragment = supportFragmentManager.findFragmentByTag("1") as DramaSeriesRecordFragment?
        //注册所有的焦点改变监听，以便知道处在哪个焦点上
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }

    /**
     * Removes the listener added in onCreate so the decor view's observer stops calling into this
     * activity once it is destroyed.
     */
    override fun onDestroy() {
        window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        super.onDestroy()
    }

    fun getRecordTypeGridView(): BaseVerticalGridView {
        return mViewBinding.recordTypeGrid
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        //如果是否在焦点在历史记录中，显示删除按钮提示
        val dramaSeriesView =
            dramaSeriesFragment?.mBodyBinding?.let { (it as FragmentDramaSeriesBinding).dramaSeriesVideo }
        // Both bodies are read as FragmentDramaSeriesBinding, so the tip appears when focus is on
        // a child of either fragment's list and is removed for any other focus.
        if ((dramaSeriesFragment != null && dramaSeriesView != null && dramaSeriesView.isChildFocused()) ||
            (shortVideoFragment != null && shortVideoFragment?.mBodyBinding != null && (shortVideoFragment?.mBodyBinding as FragmentDramaSeriesBinding).dramaSeriesVideo.isChildFocused())
        ) {
            mViewBinding.deleteTip.visibility = View.VISIBLE
        } else {
            mViewBinding.deleteTip.visibility = View.GONE
        }
    }

    override fun setUpPage() {
        // A missing extra falls back to DEFAULT_TYPE, which gives the history title.
        recordType = intent.getIntExtra(EXTRA_RECORD_TYPE, DEFAULT_TYPE)
        if (recordType == COLLECT_TYPE) {
            mViewBinding.title.setText(R.string.mine_collect)
        } else {
            mViewBinding.title.setText(R.string.history_record)
        }
        // The view model receives the binding here, before any clear call can reach it.
        mViewModel.mViewBinding = mViewBinding
        mViewBinding.clearRecord.setOnClickListener {
            // type becomes the position argument of showClearDialog: grid position 0, the drama
            // series tab, gives 1 and any other position gives 0, which the dialog maps to the
            // drama series and short video names.
            var type = 0
            //如果是短剧
            if (mViewBinding.recordTypeGrid.selectedPosition == 0) {
                type = 1
            }
            showClearDialog(type)
        }
        initRecordTypeGrid()
    }

    private fun initRecordTypeGrid() {
        // One CollectOrderModel is made per entry of R.array.record_type, and the array must not
        // be empty because the first entry is marked selected.
        val array = StringUtils.getStringArray(R.array.record_type)
        val orders = arrayListOf<CollectOrderModel>()
        for (item in array) {
            orders.add(CollectOrderModel().apply {
                orderName = item
            })
        }
        orders[0].isSelected = true
        val adapter = ArrayObjectAdapter(HistoryRecordTypePresenter())
        adapter.addAll(0, orders)
        mViewBinding.recordTypeGrid.setOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // The grid order is the reverse of the fragment types, so position 0 shows type 1
                // (drama series) and position 1 shows type 0 (short video); other positions switch
                // nothing.
                when (position) {
                    0 -> {
                        showFragment(1)
                    }
                    1 -> {
                        showFragment(0)
                    }
                }
                // RecyclerView throws if notified while computing a layout, so during layout only
                // the fragment switches and the highlight state waits for the next selection.
                if (!parent.isComputingLayout) {
                    adapter.items.forEachIndexed { index, item ->
                        (item as CollectOrderModel).isSelected = index == position
                    }
                    parent.adapter?.notifyDataSetChanged()
                }
            }
        })
        mViewBinding.recordTypeGrid.verticalSpacing = SizeUtils.dp2px(10f)
        // Wraps the object adapter for the grid and sets a small zoom on the focused item, with
        // dimming turned off.
        val itemClickBridgeAdapter = ItemClickBridgeAdapter(adapter)
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            itemClickBridgeAdapter,
            FocusHighlight.ZOOM_FACTOR_XSMALL, false
        )
        mViewBinding.recordTypeGrid.adapter = itemClickBridgeAdapter
        // No fragment is added directly here; selecting position 0 lets the listener above show
        // the drama series fragment.
        mViewBinding.recordTypeGrid.selectedPosition = 0
        mViewBinding.recordTypeGrid.requestFocus()
    }

    /**
     * Hides whichever fragments exist, so only the one shown later in the same transaction is
     * visible.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (dramaSeriesFragment != null) {
            transaction.hide(dramaSeriesFragment!!)
        }
        if (shortVideoFragment != null) {
            transaction.hide(shortVideoFragment!!)
        }
    }

    /**
     * Type 0 is short video with tag "0" and type 1 is drama series with tag "1", matching the
     * lookups in onCreate; a new fragment gets recordType in its arguments under
     * EXTRA_RECORD_TYPE.
     */
    private fun showFragment(type: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)
        when (type) {
            0 -> {
                if (shortVideoFragment == null) {
                    shortVideoFragment = ShortVideoRecordFragment()
                    //创建Bundle传递参数
                    val bundle = Bundle()
                    bundle.putInt(EXTRA_RECORD_TYPE, recordType)
                    shortVideoFragment?.arguments = bundle
                    transaction.add(R.id.history_record_container, shortVideoFragment!!, "0")
                } else {
                    transaction.show(shortVideoFragment!!)
                }
            }
            1 -> {
                if (dramaSeriesFragment == null) {
                    dramaSeriesFragment = DramaSeriesRecordFragment()
                    //创建Bundle传递参数
                    val bundle = Bundle()
                    bundle.putInt(EXTRA_RECORD_TYPE, recordType)
                    dramaSeriesFragment?.arguments = bundle
                    transaction.add(R.id.history_record_container, dramaSeriesFragment!!, "1")
                } else {
                    transaction.show(dramaSeriesFragment!!)
                }
            }
        }
        // Commits even after the state has been saved instead of throwing, but a change made then
        // can be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    //显示清空提示框
    private fun showClearDialog(position: Int) {
        // The fragment comes from the grid selection, not from the position argument; the click
        // handler derives both from the same selection.
        val fragment = if (mViewBinding.recordTypeGrid.selectedPosition == 0) {
            dramaSeriesFragment
        } else {
            shortVideoFragment
        }
        // If the fragment is not created, has no body or has an empty list, the count is 0 and no
        // dialog opens.
        val itemCount =
            (fragment?.mBodyBinding as FragmentDramaSeriesBinding?)?.dramaSeriesVideo?.adapter?.itemCount
                ?: 0
        if (itemCount <= 0) {
            return
        }
        var clearType = StringUtils.getString(R.string.short_video)
        if (position == 1) {
            clearType = StringUtils.getString(R.string.drama_series)
        }
        // The collection and history texts both take the list name as their format argument.
        val tips = if (recordType == COLLECT_TYPE) {
            StringUtils.getString(R.string.clear_collect_tip, clearType)
        } else {
            StringUtils.getString(R.string.dialog_tips_1, clearType)
        }
        TipsDialog(this, tips).apply {
            setConfirmText(R.string.clear_up)
            setOnDialogClickListener(object : TipsDialog.OnDialogClickListener {
                override fun onConfirm() {
                    // When logged in, the server clear runs for collections or history; when not
                    // logged in, history is cleared locally and nothing is cleared for
                    // collections.
                    if (UserManager.isLogin()) {
                        if (recordType == COLLECT_TYPE) {
                            mViewModel.clearCollectServerAll(position, recordType)
                        } else {
                            mViewModel.clearWatchAllRecord(position, recordType)
                        }
                    } else if (recordType == DEFAULT_TYPE) {
                        mViewModel.clearAllWatchRecordLocal(position)
                    }
                }

                override fun onCancel() {

                }
            })
        }.show()
    }
}
