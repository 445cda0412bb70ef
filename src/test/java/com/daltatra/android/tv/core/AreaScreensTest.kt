/*
 * Drives the two area screens. AdvertAreaActivity shows the stored keyArea and flips between
 * release and pre servers through isReleaseServer with a restart toast. It saves a tapped region
 * as "code,name" and then finishes. AreaSelectActivity lists hot areas under a first header and
 * the rest under a second, and returns the chosen AreaModel as the selectedArea result. Areas come
 * from an areaList extra when one is given, otherwise from a single countrylist fetch that later
 * screens reuse.
 */
package com.daltatra.android.tv.core

import android.app.Activity
import android.content.Intent
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.activity.ui.AdvertAreaActivity
import com.daltatra.android.tv.activity.ui.AreaSelectActivity
import com.daltatra.android.tv.fragment.model.HeaderTitleModel
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.ApiServer
import tv.xxx.ku.R

class AreaScreensTest : CoreTest() {
    private fun advert() = Robolectric.buildActivity(AdvertAreaActivity::class.java).setup().get()
    private fun select(i: Intent? = null) = Robolectric.buildActivity(AreaSelectActivity::class.java, i).setup().get()
    /**
     * Flattens the adapter items to strings, a header row to its title and an area row to its
     * code, so a whole list compares in one assertion.
     */
    private fun rows(a: AreaSelectActivity) = (a.mViewBinding.recycler.adapter as MultiTypeAdapter).items
        .map { (it as? HeaderTitleModel)?.title ?: (it as AreaModel).code }
    private fun area(c: String, t: String) = AreaModel().apply { code = c; name = c; codeTel = t }

    @Test fun advertAreaShowsRegionsSwitchesServerAndStoresPick() {
        sp.put("keyArea", "US,美国")
        val a = advert()
        val b = a.mViewBinding
        assertEquals("当前区域:US,美国", b.currentArea.text.toString())
        assertTrue(b.releaseServer.isChecked)
        b.preServer.performClick()
        assertFalse(sp.getBoolean("isReleaseServer", true))
        assertEquals("重启应用生效", toastText())
        // A second screen shows the pre server still chosen and adds no toast, so the count of one
        // belongs to the click.
        assertTrue(advert().mViewBinding.preServer.isChecked)
        assertEquals(1, ShadowToast.shownToastCount())
        // Six region cards are expected once the fetch returns; the child at index 2 is JP.
        waitFor { b.areaSelect.childCount == 6 }
        val jp = b.areaSelect.getChildAt(2)
        assertEquals("JP", jp.findViewById<android.widget.TextView>(R.id.area_code).text.toString())
        jp.performClick()
        assertEquals("JP,日本", sp.getString("keyArea"))
        assertTrue(a.isFinishing)
    }

    @Test fun areaSelectListsHotAreasFirstUnderHeadersAndReturnsChoice() {
        val a = select()
        waitFor { rows(a).size == 8 }
        assertEquals(listOf("常用地区", "US", "JP", "CN", "其他地区", "GB", "MY", "SG"), rows(a))
        // Position 2 is JP because position 0 holds the first header.
        a.mViewBinding.recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val s = shadowOf(a)
        assertEquals(Activity.RESULT_OK, s.resultCode)
        assertEquals("JP", (s.resultIntent.getSerializableExtra("selectedArea") as AreaModel).code)
        assertTrue(a.isFinishing)
    }

    @Test fun areasComeFromTheExtraElseFromTheCacheOfAnEarlierFetch() {
        // Only GB and US are passed. US lands under the first header and GB under the second, and
        // no countrylist request is made.
        val a = select(Intent().putExtra("areaList", arrayListOf(area("GB", "+44"), area("US", "+1"))))
        waitFor { rows(a).size == 4 }
        assertEquals(listOf("常用地区", "US", "其他地区", "GB"), rows(a))
        assertFalse(requested("GET api.service.example /api/Login/countrylist"))
        val b = select()
        waitFor { rows(b).size == 8 }
        val c = select()
        waitFor { rows(c).size == 8 }
        // Each screen fills eight rows, yet only one countrylist request goes out, so the later
        // screen reads the result cached by the earlier one.
        assertEquals(1, ApiServer.requests().count { it.endsWith("/api/Login/countrylist") })
    }
}
