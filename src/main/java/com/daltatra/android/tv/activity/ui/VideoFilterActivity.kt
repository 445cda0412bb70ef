/*
 * Shows a category's filter rows above a five-column grid of matching videos. setUpPage sets the
 * title and wires the grid so that a click opens the video through VideoRouter. It then fetches
 * the category's filter tags. When they arrive, FilterUtils builds the rows and select runs once
 * for the starting selection; the lambda handed to setFilter can run it again. select sends the
 * selected ids and replaces the grid's contents with the answer.
 */
package com.daltatra.android.tv.activity.ui

import androidx.leanback.widget.ArrayObjectAdapter
import app.api.ApiManager
import com.base.library.base.activity.BaseActivity
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.activity.model.FilterResponseModel
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.ActivityVideoFilterBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.presenter.BannerPresenter
import com.daltatra.android.tv.utils.FilterUtils
import common.VideoRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The filter rows of the category it is handed and, under them, the videos of the selection.
 */
class VideoFilterActivity : BaseActivity<BaseViewModel, ActivityVideoFilterBinding>() {

    /**
     * Holds the rows' selection. select reads its ids and names, and it is first called only after
     * setFilter has built the rows.
     */
    private val filter = FilterUtils()
    /**
     * The grid's backing list: the adapter set on resultList in setUpPage reads from it, and
     * select replaces its contents.
     */
    private val results = ArrayObjectAdapter(BannerPresenter(5, 0.75f))

    override fun setUpPage() {
        val category = ScreenLauncher.video(this)
        mViewBinding.title.text = category?.title
        mViewBinding.resultList.setNumColumns(5)
        mViewBinding.resultList.adapter = ItemClickBridgeAdapter(results).apply {
            setOnItemClickListener { _, item, _, _ -> VideoRouter.open(this@VideoFilterActivity, item as VideoModel) }
        }
        ApiManager.getService()?.getFilterTagsData(category?.mediaId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<FilterResponseModel>>() {
                override fun onSuccess(response: ListResp<FilterResponseModel>?) {
                    // A null list stops here, so no rows are built and no videos are requested.
                    val rows = response?.list ?: return
                    // Each row starts on its own entry: a fixed row's title, else its first item.
                    filter.setFilter(mViewBinding.filterList, rows, rows.joinToString(",") { "${it.classifyId}" }) { select() }
                    // Loads the results for the rows as they start out.
                    select()
                }
            })
    }

    private fun select() {
        val ids = filter.getSelectedIds()
        mViewBinding.selection.text = filter.joinSelectedNames()
        ApiManager.getService()?.getConditionFilterData(ids, 1, PAGE_SIZE)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    // With a null diff callback, leanback replaces the whole list. A null answer
                    // empties the grid.
                    results.setItems(response?.list ?: emptyList<VideoModel>(), null)
                }
            })
    }

    companion object {
        /**
         * Each request asks for page 1 at this size, and no later page is fetched.
         */
        const val PAGE_SIZE = 50
        val launcher = ScreenLauncher(VideoFilterActivity::class.java)
    }
}
