/*
 * Lets the user pick an area from a four-column grid and returns it to the caller as an activity
 * result. The full area list and the hot area list arrive separately through LiveData, and both
 * observers call updateAreaList. The grid is built only once both lists are non-empty. Hot areas
 * appear under the first header and all remaining areas under the second. Within each section,
 * areas are ordered by codeTel.
 */
package com.daltatra.android.tv.activity.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.TypedValue

import androidx.recyclerview.widget.GridLayoutManager

import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.activity.viewmodel.AreaSelectViewModel
import com.daltatra.android.tv.databinding.ActivityAreaSelectBinding
import com.daltatra.android.tv.fragment.model.HeaderTitleModel
import com.daltatra.android.tv.imp.AreaSelectListener

import app.common.AreaCache

import binder.AreaItemBinder
import binder.HeaderTitleBinder

import tv.xxx.ku.R

class AreaSelectActivity : BaseActivity<AreaSelectViewModel, ActivityAreaSelectBinding>(),
    AreaSelectListener {
    private val adapter = MultiTypeAdapter()
    override fun initDataObserver() {
        super.initDataObserver()
        // Both observers ignore the emitted value and read both LiveData fields again. Whichever
        // list arrives second therefore triggers the build.
        mViewModel.mAreaList.observe(this, AreaListObserver { this.updateAreaList() })
        mViewModel.mHotArea.observe(this, AreaListObserver { this.updateAreaList() })
    }

    override fun setUpPage() {
        // The spinner stays up until updateAreaList finds both lists non-empty.
        showLoading("")
        setupRecycler()
        mViewModel.getHotArea()
        // The full list comes from the intent extra if it is non-empty, otherwise from a non-empty
        // cache, and otherwise from a fetch. Hot areas are always fetched.
        val areaList = this.intent.getSerializableExtra("areaList") as MutableList<AreaModel>?
        if (areaList != null && areaList.isNotEmpty()) {
            mViewModel.mAreaList.value = areaList
        } else if (AreaCache.hasCachedAreas()) {
            val cachedAreas = AreaCache.cachedAreas()
            if (cachedAreas == null || cachedAreas.isEmpty()) {
                mViewModel.getAreaList()
            } else {
                mViewModel.mAreaList.value = cachedAreas
            }
        } else {
            mViewModel.getAreaList()
        }
    }

    override fun onAreaSelected(areaModel: AreaModel) {
        val intent = Intent()
        // The caller reads the chosen area from the "selectedArea" extra when the result is
        // RESULT_OK.
        intent.putExtra("selectedArea", areaModel)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun setupRecycler() {
        adapter.register(HeaderTitleModel::class.java, HeaderTitleBinder())
        adapter.register(AreaModel::class.java, AreaItemBinder(this))
        val sizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Headers span all four columns, so each one takes a row of its own and areas fill
                // the rows below it.
                return if (adapter.items[position] is HeaderTitleModel) 4 else 1
            }
        }
        val gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.spanSizeLookup = sizeLookup
        mViewBinding.recycler.layoutManager = gridLayoutManager
        DividerDecoration.builder(this).colorRes(R.color.transparent).size(20, TypedValue.COMPLEX_UNIT_DIP).build().addTo(
            mViewBinding.recycler)
        mViewBinding.recycler.adapter = adapter
    }

    private fun updateAreaList() {
        if (mViewModel.mAreaList.value == null || mViewModel.mAreaList.value!!.isEmpty()) {
            return
        }
        if (mViewModel.mHotArea.value == null || mViewModel.mHotArea.value!!.isEmpty()) {
            return
        }
        this.dismissLoading()

        // Sorting happens before the split, so both sections keep codeTel order.
        val allList =
            mViewModel.mAreaList.value!!.sortedWith(AreaCodeTelComparator()).toMutableList()
        // hotCodes holds each hot area's code, and contains matches a whole code only.
        val hotCodes =
            mViewModel.mHotArea.value!!.map(AreaCodeFunction)
        // Areas whose code appears among the hot area codes are listed first
        val hotList = ArrayList<AreaModel>()
        for (areaModel in allList) {
            val code = areaModel.code
            // Areas with a null code are never counted as hot.
            if (code != null && hotCodes.contains(code)) {
                hotList.add(areaModel)
            }
        }
        // Removes the hot areas so that none of them is listed twice.
        allList.removeAll(hotList)

        val combinedList = ArrayList<Any>()
        val normalAreaHeader = HeaderTitleModel()
        normalAreaHeader.title = StringUtils.getString(R.string.normal_area)
        combinedList.add(normalAreaHeader)
        combinedList.addAll(hotList)
        val otherAreaHeader = HeaderTitleModel()
        otherAreaHeader.title = StringUtils.getString(R.string.other_area)
        combinedList.add(otherAreaHeader)
        combinedList.addAll(allList)
        // The whole item list is replaced, so every data change rebuilds the grid from scratch.
        adapter.items = combinedList
        adapter.notifyDataSetChanged()
        // Focus is requested 200 ms after the change is posted, giving the RecyclerView time to
        // lay out the new items.
        Handler(Looper.getMainLooper()).postDelayed({
                mViewBinding.recycler.requestFocus()
        }, 200)
    }
}
