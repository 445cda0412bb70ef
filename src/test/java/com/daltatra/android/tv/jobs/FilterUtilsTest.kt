/*
 * Tests FilterUtils: it builds filter rows from FilterResponseModel, selects by preset ids or by
 * clicks, and opens second-level rows when an item with secondNavigation is chosen. It also drives
 * the VideoFilterActivity screen with D-pad keys. `it` builds an item whose second-level lists
 * become null when none are given, and `row` builds a top-level row. `response` has a fixed type
 * row, where t2 carries two second-level lists, and a year row whose own id y0 stands for all.
 */
package com.daltatra.android.tv.jobs

import android.content.Intent
import android.view.KeyEvent.*
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.model.FilterResponseModel
import com.daltatra.android.tv.activity.model.FilterScrollItem
import com.daltatra.android.tv.activity.ui.ScreenLauncher
import com.daltatra.android.tv.activity.ui.VideoFilterActivity
import com.daltatra.android.tv.flows.open
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.utils.FilterUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.xxx.ku.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class FilterUtilsTest : AppTest() {
    private fun it(id: String, name: String, show: Boolean? = true, fixed: Boolean? = null, vararg second: List<FilterScrollItem>) =
        FilterScrollItem().apply { classifyId = id; classifyName = name; ishow = show; isfixed = fixed; secondNavigation = second.map { it.toMutableList() }.toMutableList().ifEmpty { null } }
    private fun row(fixed: Boolean, id: String, n: String, vararg items: FilterScrollItem) =
        FilterResponseModel().apply { ishow = true; isfixed = fixed; classifyId = id; name = n; list = items.toMutableList() }
    private fun response() = listOf(
        row(true, "type", "Type", it("t1", "Drama"), it("t2", "Love", true, false,
            listOf(it("s1", "City", fixed = true), it("s2", "Old"), it("s3", "Hid", false)), listOf(it("g1", "G1", true, null, listOf(it("h1", "H1"))), it("g2", "G2", null)))),
        row(false, "y0", "All", it("y1", "2024"), it("y2", "2023")))

    @Test fun panelSelectsByClicks() {
        val f = FilterUtils()
        val rv = RecyclerView(host())
        var clicks = 0
        // A row's own id selects the row as a whole and joins as its name, so "type,y1" reads
        // Type·2024.
        f.setFilter(rv, response(), "type,y1", { clicks++ })
        assertEquals(listOf("type,y1", "Type·2024"), listOf(f.getSelectedIds(), f.joinSelectedNames()))
        show(rv)
        (rv.item(0).findViewById<RecyclerView>(R.id.hor_filter_right)).item(1).performClick()
        idle()
        assertEquals(listOf("t2,s1,-1,y1", 4), listOf(f.getSelectedIds(), rv.adapter!!.itemCount))
        val names = f.joinSelectedNames()
        (rv.item(2).findViewById<RecyclerView>(R.id.hor_filter_right)).item(0).performClick()
        idle()
        assertEquals(5, rv.adapter!!.itemCount) // G1 adds its own second level below its row
        // Clicking the first row's title restores "type,y1" and drops the added rows. The callback
        // has run once for each of the three clicks.
        rv.item(0).findViewById<TextView>(R.id.tv_main_title).performClick()
        idle()
        assertEquals(listOf("type,y1", 2, 3), listOf(f.getSelectedIds(), rv.adapter!!.itemCount, clicks))
        // the "all" row that the click added has no name, so it adds none (not "null")
        assertEquals("Love·City·2024", names)
    }

    @Test fun selectionByIdsOpensSecondLevels() {
        val f = FilterUtils()
        // Ids may come in any order. s3 (shown false) and g2 (shown null) are skipped, so g1 is
        // chosen in their place.
        f.setFilter(null, response(), "t2,s2,s3,g2,g1,y2", null)
        assertEquals("Love·Old·G1·2023", f.joinSelectedNames())
        assertEquals("t2,s2,g1,y2", f.getSelectedIds())
        // s1 comes before t2 in the ids yet is still selected once t2 opens its levels. The
        // unknown id zz is ignored, and the g list with nothing chosen adds no id.
        f.setFilter(null, response(), "s1,t2,zz", null)
        assertEquals(listOf("t2,s1", "Love·City"), listOf(f.getSelectedIds(), f.joinSelectedNames()))
        // y0 is the year row's own id, so it selects that row's All entry.
        f.setFilter(null, response(), "t1,y0", null)
        assertEquals(listOf("t1,y0", "Drama·All"), listOf(f.getSelectedIds(), f.joinSelectedNames()))
    }

    @Test fun screenShowsTheVideosOfTheSelection() {
        val a = open(VideoFilterActivity::class.java, Intent().putExtra(ScreenLauncher.EXTRA_VIDEO, video(0, "电视剧") { mediaId = "2" }))
        val b = a.mViewBinding
        fun keys(vararg codes: Int) = a.window.decorView.key(*codes)
        fun row(r: Int) = b.filterList.item(r).run { "${findViewById<TextView>(R.id.tv_main_title).text}" + findViewById<RecyclerView>(R.id.hor_filter_right).run { (0 until childCount).map { "${(getChildAt(it) as TextView).text}" } } }
        fun shows(names: String, vararg titles: String) = waitFor {
            "${b.selection.text}" == names && b.resultList.run { titles.toList() == (0 until childCount).map { "${getChildAt(it).findViewById<TextView>(R.id.item_title).text}" } }
        }
        shows("类型·年份·地区", "山海之间", "长夜将明")
        // Three downs take focus from the filter rows into the result grid.
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN)
        assertTrue(b.resultList.findFocus() != null)
        keys(KEYCODE_DPAD_UP) // from the grid's top row to the lowest filter row
        assertEquals("大陆", (a.window.decorView.findFocus() as TextView).text)
        keys(KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        shows("爱情·年份·地区", "山海之间") // 爱情 adds its second level (都市, 古装) as a row of its own, "all" checked
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        shows("爱情·年份·韩国", "山海之间")
        // A row reads as its title followed by its items' texts. Second-level rows have an empty
        // title.
        assertEquals(listOf("[都市, 古装]", "地区[大陆, 韩国]", "[首尔, 釜山]"), listOf(row(1), row(3), row(4)))
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        shows("爱情·年份·韩国·釜山")
        keys(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER)
        shows("爱情·年份·韩国·首尔", "山海之间")
        keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        // Choosing a result opens a screen whose video extra is v1.
        assertEquals("v1", (started()!!.getSerializableExtra(ScreenLauncher.EXTRA_VIDEO) as VideoModel).mediaId)
    }
}
