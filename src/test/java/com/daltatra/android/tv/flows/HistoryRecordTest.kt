/*
 * Covers HistoryRecordActivity in history and collection modes on a TV-sized landscape screen.
 * Logged out, records come from WatchRecordDao and are split by normalVideo between the drama tab
 * and the short-video tab. Clearing then empties only the shown tab and sends no request at all.
 * Logged in, the lists come from the server: MENU on a focused card deletes that record, and
 * clear-all sends the bulk request, each checked in the request log and by the toast.
 */
package com.daltatra.android.tv.flows

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent.*
import android.view.View
import app.api.ApiManager
import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity.Companion.COLLECT_TYPE
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity.Companion.EXTRA_RECORD_TYPE
import com.daltatra.android.tv.databinding.FragmentDramaSeriesBinding
import com.daltatra.android.tv.fragment.ui.RecordFragment
import com.daltatra.android.tv.fragment.ui.ShortVideoRecordFragment
import com.daltatra.android.tv.imp.WatchRecordRepository
import com.daltatra.android.tv.jobs.key
import database.WatchRecordDao
import database.WatchRecordModel
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.ApiServer
import tv.xxx.ku.R

@Config(qualifiers = "w960dp-h540dp-land-television")
class HistoryRecordTest : AppTest() {
    /**
     * normalVideo 1 places the record in the drama tab at position 0, and 0 places it in the
     * short-video tab at position 1.
     */
    private fun rec(id: String, normal: Int) = WatchRecordDao.instance.insert(WatchRecordModel().apply { mediaId = id; normalVideo = normal })
    private fun history(collect: Boolean = false) =
        open(HistoryRecordActivity::class.java, Intent().putExtra(EXTRA_RECORD_TYPE, if (collect) COLLECT_TYPE else 1000))
    private fun HistoryRecordActivity.focus() = window.decorView.findFocus()
    private fun HistoryRecordActivity.menuOnFirst(b: FragmentDramaSeriesBinding) {
        b.dramaSeriesVideo.getChildAt(0).requestFocus()
        window.decorView.key(KEYCODE_MENU)
    }
    private fun HistoryRecordActivity.tab(pos: Int): FragmentDramaSeriesBinding {
        mViewBinding.recordTypeGrid.selectedPosition = pos
        // Idling the main looper lets the fragment for the newly selected tab attach before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // Both tabs use RecordFragment; only the short-video tab is a ShortVideoRecordFragment, so
        // the type test picks the one matching pos.
        return supportFragmentManager.fragments.filterIsInstance<RecordFragment>()
            .first { (it is ShortVideoRecordFragment) == (pos == 1) }.mBodyBinding!!
    }
    /**
     * -1 means no adapter is set yet, which keeps it apart from an empty list.
     */
    private fun FragmentDramaSeriesBinding.count() = dramaSeriesVideo.adapter?.itemCount ?: -1
    private fun HistoryRecordActivity.clear(tip: String) {
        mViewBinding.clearRecord.performClick()
        assertEquals(tip, dialog().text())
        dialog().press(true)
    }

    @Test
    fun localHistoryClearsTheShownTabWhenLoggedOut() {
        rec("v1", 1); rec("v2", 1); rec("v5", 0)
        val a = history()
        val drama = a.tab(0)
        assertEquals("历史记录", a.mViewBinding.title.text)
        assertEquals(2, drama.count())
        drama.dramaSeriesVideo.getChildAt(0).requestFocus()
        // The delete tip shows only while a record card holds focus and hides once focus moves to
        // the tab grid.
        assertEquals(View.VISIBLE, a.mViewBinding.deleteTip.visibility)
        a.mViewBinding.recordTypeGrid.requestFocus()
        assertEquals(View.GONE, a.mViewBinding.deleteTip.visibility)
        a.clear("确定清空短剧观看历史吗？")
        waitFor { drama.count() == 0 }
        assertEquals("清空历史记录成功", a.mViewModel.mToast.value)
        assertEquals(View.VISIBLE, drama.tvHistoryRecordNoData.visibility)
        assertEquals(1, a.tab(1).count())
        // A second local clear of type 1, whose records were just removed, ends with the failure
        // toast.
        a.mViewModel.clearAllWatchRecordLocal(1)
        waitFor { a.mViewModel.mToast.value == "清空历史记录失败" }
        val c = history(true)
        // The collection mode has its own title, and with nothing collected its short-video tab is
        // empty.
        assertEquals("我的收藏" to 0, c.mViewBinding.title.text to c.tab(1).count())
        assertTrue(ApiServer.requests().isEmpty())
    }

    @Test
    fun remoteReachesClearFromTheListsAndMenuDeletesTheFocusedRecord() {
        rec("v1", 1); rec("v2", 1)
        val a = history()
        val root = a.window.decorView
        // Focus starts on the first tab label, and DPAD_UP moves it to the clear button.
        assertEquals(R.id.item_text, a.focus().id)
        root.key(KEYCODE_DPAD_UP)
        assertEquals(a.mViewBinding.clearRecord, a.focus())
        // DOWN returns focus to the list, and MENU deletes the focused card's record, v2, leaving
        // v1 stored and one card shown.
        root.key(KEYCODE_DPAD_DOWN, KEYCODE_MENU)
        val drama = a.tab(0)
        assertEquals(listOf("v1"), WatchRecordDao.instance.queryRecords(1, 9, 0).map { it.mediaId })
        assertEquals(1 to View.VISIBLE, drama.count() to a.mViewBinding.deleteTip.visibility)
    }

    @Test
    fun loggedInClearsRecordsAndCollectionsOnTheServer() {
        login()
        rec("v2", 1)
        val api = ApiManager.getService()!!
        // One watch record is added straight to the server and one goes through
        // WatchRecordRepository, so the drama list shows those two; the local v2 is not among
        // them.
        api.addWatchTime(ApiManager.buildJsonBody(mapOf("mediaId" to "v3", "videoId" to 301))).blockingFirst()
        WatchRecordRepository.instance().uploadRecord(video("v1", 1, 101), null, 5000, 60000)
        api.addToScjs("v5", 3).blockingFirst()
        api.addToScjs("v6", 3).blockingFirst()
        // Two AddWatchTime requests mean the repository upload has reached the server before the
        // screen loads.
        waitFor { ApiServer.requests().count { "AddWatchTime" in it } == 2 }
        history().deleteOneThenClear(0, "POST api.service.example /api/Video/DelPlayRecord?VideoType=1&ids=101", "确定清空短剧观看历史吗？",
            "POST api.service.example /api/Video/RemovePlayRecord?isNormalVideo=1", "清空历史记录成功")
        // In collection mode the short-video tab holds v5 and v6, added with type 3.
        history(true).deleteOneThenClear(1, "POST api.service.example /api/User/DeleteScjVideo?DeleteType=1&vids=601", "确定清空短视频收藏吗？",
            "POST api.service.example /api/user/DeleteAllScjVideo?DeleteType=1", "清空收藏成功")
    }

    /** MENU on the first of the tab's two records deletes it on the server, then clear all empties the tab. */
    private fun HistoryRecordActivity.deleteOneThenClear(pos: Int, deleted: String, tip: String, cleared: String, toast: String) {
        val list = tab(pos)
        waitFor { list.count() == 2 }
        // This focuses the first card and sends MENU, which should delete that record on the
        // server.
        menuOnFirst(list)
        waitFor { list.count() == 1 }
        assertTrue(requested(deleted))
        clear(tip)
        waitFor { list.count() == 0 }
        assertTrue(requested(cleared))
        assertEquals(toast, mViewModel.mToast.value)
    }
}
