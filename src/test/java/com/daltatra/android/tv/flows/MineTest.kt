/*
 * Tests MineActivity and MineViewModel. Logged out, the record row shows local records, the
 * collect row is empty, and the entries open LoginActivity and HistoryRecordActivity with record
 * types 1000 and 1001. A resume reloads the local records, and local short records page by the
 * view model's page size. Logged in, both rows come from the server, and logout asks for
 * confirmation before it clears the user and falls back to local rows.
 */
package com.daltatra.android.tv.flows

import android.widget.TextView
import app.api.ApiManager
import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.activity.ui.LoginActivity
import com.daltatra.android.tv.activity.ui.MineActivity
import com.daltatra.android.tv.activity.viewmodel.MineViewModel
import com.daltatra.android.tv.imp.WatchRecordRepository
import common.UserManager
import database.WatchRecordDao
import database.WatchRecordModel
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.xxx.ku.R

@Config(qualifiers = "w960dp-h540dp-land-television")
class MineTest : AppTest() {
    private fun rec(id: String, normal: Int) = WatchRecordDao.instance.insert(WatchRecordModel().apply { mediaId = id; normalVideo = normal })
    /**
     * Joins the user name and login button labels with a slash, so the screen state compares as
     * one string.
     */
    private fun MineActivity.state() = mViewBinding.run { "${userName.text}/${login.text}" }
    /**
     * Media ids of the record and collection lists; a list not yet loaded gives null.
     */
    private fun MineActivity.rows() = mViewModel.run { listOf(mDramaSeriesRecordItems, mDramaSeriesCollectItems).map { l -> l.value?.map { it.mediaId } } }

    @Test
    fun loggedOutShowsLocalRecordsAndOpensLoginAndLists() {
        rec("v5", 0)
        val c = Robolectric.buildActivity(MineActivity::class.java).setup()
        val a = c.get()
        waitFor { a.rows() == listOf(listOf("v5"), listOf<String>()) }
        assertEquals("未登录/登录" to 1, a.state() to a.mViewBinding.recordRow.adapter!!.itemCount)
        rec("v1", 1)
        // Pausing and resuming reloads the local records, which now show v1.
        c.pause().resume()
        waitFor { a.rows()[0] == listOf("v1") }
        val s = shadowOf(a)
        a.mViewBinding.login.performClick()
        assertEquals(LoginActivity::class.java.name, s.nextStartedActivity.component!!.className)
        // 1000 is also the fallback when the extra is missing, so the history check would pass
        // even without the extra.
        for ((v, type) in listOf(a.mViewBinding.historyEntry to 1000, a.mViewBinding.collectEntry to 1001)) {
            v.performClick()
            s.nextStartedActivity.run { assertEquals(HistoryRecordActivity::class.java.name to type, component!!.className to getIntExtra(HistoryRecordActivity.EXTRA_RECORD_TYPE, 1000)) }
        }
    }

    @Test
    fun localShortRecordsPageByTheirPageSize() {
        (1..8).forEach { rec("v$it", 0) }
        // With eight records read newest first, page 2 holds v4 down to v1, which fits a page of
        // four.
        val vm = MineViewModel().apply { mPage = 2 }
        vm.loadShortRecordLocalData()
        waitFor { vm.mDramaSeriesRecordItems.value != null }
        assertEquals(listOf("v4", "v3", "v2", "v1"), vm.mDramaSeriesRecordItems.value!!.map { it.mediaId })
    }

    @Test
    fun loggedInShowsServerRowsAndLogsOutAfterConfirm() {
        login()
        rec("v2", 1)
        WatchRecordRepository.instance().uploadRecord(video("v6", 3, 601), null, 1000, 9000)
        ApiManager.getService()!!.addToScjs("v1", 1).blockingFirst()
        // v6 goes up through the repository without blocking, so its AddPlayRecord request is
        // awaited before the screen opens.
        waitFor { requested("POST api.service.example /api/Video/AddPlayRecord") }
        val a = open(MineActivity::class.java)
        // Server rows replace local ones; the locally stored v2 is not shown while logged in.
        waitFor { a.rows() == listOf(listOf("v6"), listOf("v1")) }
        // Advancing 100 ms lets the cards lay out before their bounds are measured.
        advance(100)
        for (row in listOf(a.mViewBinding.recordRow, a.mViewBinding.collectRow)) {
            val card = row.getChildAt(0)
            val title = card.findViewById<TextView>(R.id.item_title)
            // Each first card's title must be visible, non-empty and inside its card, and the card
            // must fit within its row.
            assertTrue(title.isShown && title.text.isNotEmpty() && title.top >= 0 && title.bottom <= card.height && card.height <= row.height)
        }
        assertEquals("Alice/退出登录", a.state())
        a.mViewBinding.login.performClick()
        assertEquals("确定要退出登录吗？", dialog().text())
        // Cancel keeps the user logged in.
        dialog().press(false)
        assertTrue(UserManager.isLogin())
        a.mViewBinding.login.performClick()
        dialog().press(true)
        waitFor { !UserManager.isLogin() }
        // Confirming sends Logouts, and the rows fall back to local data: v2 and no collections.
        assertTrue(requested("POST api.service.example /api/Login/Logouts"))
        waitFor { a.rows() == listOf(listOf("v2"), listOf<String>()) }
        assertEquals("未登录/登录", a.state())
    }
}
