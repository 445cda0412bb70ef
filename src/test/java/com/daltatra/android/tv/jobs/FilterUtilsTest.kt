package com.daltatra.android.tv.jobs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.android.tv.activity.model.FilterResponseModel
import com.daltatra.android.tv.activity.model.FilterScrollItem
import com.daltatra.android.tv.utils.FilterUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.xxx.ku.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class FilterUtilsTest {
    private fun it(id: String, name: String, show: Boolean? = true, fixed: Boolean? = null, vararg second: List<FilterScrollItem>) =
        FilterScrollItem().apply { classifyId = id; classifyName = name; ishow = show; isfixed = fixed; secondNavigation = second.map { it.toMutableList() }.toMutableList().ifEmpty { null } }
    private fun row(fixed: Boolean, id: String, n: String, vararg items: FilterScrollItem) =
        FilterResponseModel().apply { ishow = true; isfixed = fixed; classifyId = id; name = n; list = items.toMutableList() }
    private fun response() = listOf(
        row(true, "type", "Type", it("t1", "Drama"), it("t2", "Love", true, false,
            listOf(it("s1", "City", fixed = true), it("s2", "Old"), it("s3", "Hid", false)), listOf(it("g1", "G1"), it("g2", "G2", null)))),
        row(false, "y0", "All", it("y1", "2024"), it("y2", "2023")))

    @Test fun panelSelectsByClicks() {
        val f = FilterUtils()
        val rv = RecyclerView(host())
        var clicks = 0
        f.setFilter(rv, response(), "type,y1", { clicks++ })
        assertEquals(listOf("type,y1", "Type·2024"), listOf(f.getSelectedIds(), f.joinSelectedNames()))
        show(rv)
        (rv.item(0).findViewById<RecyclerView>(R.id.hor_filter_right)).item(1).performClick()
        idle()
        assertEquals(listOf("t2,s1,-1,y1", 4), listOf(f.getSelectedIds(), rv.adapter!!.itemCount))
        val names = f.joinSelectedNames()
        rv.item(0).findViewById<TextView>(R.id.tv_main_title).performClick()
        idle()
        assertEquals(listOf("type,y1", 2, 2), listOf(f.getSelectedIds(), rv.adapter!!.itemCount, clicks))
        // the "all" row that the click added has no name, so it adds none (not "null")
        assertEquals("Love·City·2024", names)
    }

    @Test fun selectionByIdsOpensSecondLevels() {
        val f = FilterUtils()
        f.setFilter(null, response(), "t2,s2,s3,g2,g1,y2", null)
        assertEquals("Love·Old·G1·2023", f.joinSelectedNames())
        assertEquals("t2,s2,g1,y2", f.getSelectedIds())
        f.setFilter(null, response(), "s1,t2,zz", null)
        assertEquals(listOf("t2,s1", "Love·City"), listOf(f.getSelectedIds(), f.joinSelectedNames()))
        f.setFilter(null, response(), "t1,y0", null)
        assertEquals(listOf("t1,y0", "Drama·All"), listOf(f.getSelectedIds(), f.joinSelectedNames()))
    }
}
