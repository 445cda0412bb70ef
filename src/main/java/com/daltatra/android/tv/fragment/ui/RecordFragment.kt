/*
 * Shows one kind of watch history or collection in a four-column grid. loadRecords takes a server
 * list when logged in; when not, it reads the device database for history or shows nothing for
 * collections. showRecords then rebuilds the grid. MENU on a card runs deleteRecord, which deletes
 * on the server or locally. A delete that succeeds posts a RecordChangedEvent, and onRecordChanged
 * reloads any fragment the event matches, which is how the list refreshes.
 */
package com.daltatra.android.tv.fragment.ui

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import app.api.ApiManager
import com.base.library.base.fragment.BaseFragment
import com.base.library.net.common.ResponseObserver
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.databinding.FragmentDramaSeriesBinding
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.net.response.ListResp
import com.daltatra.android.tv.presenter.BannerPresenter
import common.UserManager
import common.VideoRouter
import database.LocalRecordDatabase
import events.RecordChangedEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.RecordConverter

/**
 * The history or collection records of one kind (normalVideo 1 drama series, 0 short video): from
 * the server when logged in, from the device's records when not (collections need a login).
 */
abstract class RecordFragment(private val normalVideo: Int, private val videoType: Int) :
    BaseFragment<FragmentDramaSeriesBinding>() {

    /**
     * Starts at DEFAULT_TYPE and is set from the arguments in setUpPage.
     */
    private var recordType = HistoryRecordActivity.DEFAULT_TYPE
    /**
     * Follows the grid's order, so MENU can find the focused record by selectedPosition.
     */
    private var records: List<VideoModel> = emptyList()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDramaSeriesBinding.inflate(inflater, container, false)

    override fun setUpPage(binding: FragmentDramaSeriesBinding) {
        // Bundle.getInt gives 0 for a missing key, so the default here survives only when there
        // are no arguments at all.
        recordType = arguments?.getInt(HistoryRecordActivity.EXTRA_RECORD_TYPE) ?: recordType
        binding.dramaSeriesVideo.setNumColumns(4)
        // MENU deletes the focused record (OK opens it), as the activity's delete hint says.
        binding.dramaSeriesVideo.setOnKeyInterceptListener { event ->
            if (event.keyCode == KeyEvent.KEYCODE_MENU && event.action == KeyEvent.ACTION_UP) {
                records.getOrNull(binding.dramaSeriesVideo.selectedPosition)?.let { deleteRecord(it) }
            }
            // Every MENU event, down or up, is consumed so it goes no further, but only the up
            // deletes.
            event.keyCode == KeyEvent.KEYCODE_MENU
        }
        // Registered for each view and unregistered in onDestroyView. EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this)
        loadRecords()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordChanged(event: RecordChangedEvent) {
        // Reloads only when the event's recordId equals this recordType and its recordType equals
        // this normalVideo.
        if (event.recordId == recordType && event.recordType == normalVideo) {
            loadRecords()
        }
    }

    private fun loadRecords() {
        val service = ApiManager.getService()
        // A null request means local data, whether from being logged out or from having no
        // service. For example, logged in with COLLECT_TYPE and normalVideo 0 asks
        // getMyScjSmallVideoList for page 1 of 50.
        val request = when {
            !UserManager.isLogin() -> null
            recordType == HistoryRecordActivity.COLLECT_TYPE && normalVideo == 1 -> service?.getMyScjVideoList(1, PAGE_SIZE)
            recordType == HistoryRecordActivity.COLLECT_TYPE -> service?.getMyScjSmallVideoList(1, PAGE_SIZE)
            else -> service?.getPlayRecordList(normalVideo, videoType, PAGE_SIZE, 1)
        }
        if (request == null) {
            // Local collections show as empty. Local history reads the first 50 device records of
            // this kind, starting at offset 0.
            showRecords(
                if (recordType == HistoryRecordActivity.COLLECT_TYPE) emptyList()
                else RecordConverter.convert(LocalRecordDatabase.getDao().queryRecords(normalVideo, PAGE_SIZE, 0))
            )
            return
        }
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ListResp<VideoModel>>() {
                override fun onSuccess(response: ListResp<VideoModel>?) {
                    showRecords(response?.list ?: emptyList())
                }
            })
    }

    private fun deleteRecord(record: VideoModel) {
        val service = ApiManager.getService()
        val request = when {
            !UserManager.isLogin() -> null
            // The collection call takes 2 for drama series and 1 for short videos, with the id
            // passed as text.
            recordType == HistoryRecordActivity.COLLECT_TYPE -> service?.deleteScjVideo(if (normalVideo == 1) 2 else 1, "${record.uniqueID}")
            else -> service?.delPlayRecord(videoType, record.uniqueID ?: 0)
        }
        // Built once so that both delete paths post the same event.
        val changed = RecordChangedEvent(recordType, normalVideo, false)
        if (request == null) {
            // Without a request, the record is removed from the device database by mediaId and the
            // event is posted at once.
            LocalRecordDatabase.getDao().delete(record.mediaId)
            EventBus.getDefault().post(changed)
            return
        }
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(response: Any?) {
                    // The event is posted only on success; a failed delete leaves the list
                    // unchanged.
                    EventBus.getDefault().post(changed)
                }
            })
    }

    private fun showRecords(records: List<VideoModel>) {
        // Skipped once the view is gone, which leaves records unchanged.
        val binding = mBodyBinding ?: return
        this.records = records
        // A new adapter is built each time, with the same 4 as the grid's column count.
        val adapter = ArrayObjectAdapter(BannerPresenter(4))
        adapter.addAll(0, records)
        // A new adapter drops the focused card; after a delete the focus goes back into the list.
        val hadFocus = binding.dramaSeriesVideo.hasFocus()
        binding.dramaSeriesVideo.adapter = ItemClickBridgeAdapter(adapter).apply {
            setOnItemClickListener { _, item, _, _ -> VideoRouter.open(requireContext(), item as VideoModel) }
        }
        if (hadFocus) binding.dramaSeriesVideo.requestFocus()
        binding.tvHistoryRecordNoData.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
