package com.daltatra.android.tv.flows

import android.app.Activity
import android.content.Intent
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import app.common.AppPreferences
import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.ui.*
import com.daltatra.android.tv.delegate.BannerHolder
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NavigationTest : AppTest() {
    private fun next(from: Any, c: Class<out Activity>): Intent =
        (if (from is Activity) shadowOf(from).nextStartedActivity else shadowOf(app).nextStartedActivity)
            .also { assertEquals(c.name, it.component!!.className) }

    @Test
    fun topBarOpensVipAndSearch() {
        val m = open(MainActivity::class.java)
        waitFor { AppPreferences.getStorage().getString("key_vip_activity_name") == "限时特惠" }
        m.mViewBinding.layoutTop.topVip.performClick()
        assertTrue(AppPreferences.getStorage().getLong("key_vip_activity_click") > 0)
        assertEquals("限时特惠", open(VipActivity::class.java, next(m, VipActivity::class.java)).mViewBinding.title.text)
        m.mViewBinding.layoutTop.topSearch.performClick()
        assertEquals("搜索", open(SearchActivity::class.java, next(m, SearchActivity::class.java)).mViewBinding.title.text)
    }

    @Test
    fun bannerAndLaunchersOpenDetailScreensWithTheirVideo() {
        val rv = RecyclerView(app)
        BannerHolder(rv).setItems(listOf(video("v5", 3, uid = 1002), video("v1", 1), video("v9", 99)))
        rv.measure(MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 3000, 600)
        val got = (0..2).map { rv.getChildAt(it).performClick(); next(app, if (it == 0) ShortVideoDetailActivity::class.java else VideoDetailActivity::class.java) }
        assertEquals(listOf("v5", "v1", "v9"), got.map { (it.getSerializableExtra(ScreenLauncher.EXTRA_VIDEO) as com.daltatra.android.tv.fragment.model.VideoModel).mediaId })
        assertTrue(got.all { it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 })
        val s = open(ShortVideoDetailActivity::class.java, got[0])
        waitFor { s.mViewBinding.upperName.text == "Bob" }
        assertEquals("Tv5", s.mViewBinding.title.text)
        val d = open(VideoDetailActivity::class.java, got[1])
        waitFor { d.mViewModel.mClarityList.value?.map { it.episodeId } == listOf(101, 102, 103) }
        assertEquals("Tv1" to "v1", d.mViewBinding.title.text to d.mViewModel.mVideoInfo.value!!.mediaId)
        assertTrue(requested("GET api.service.example /api/Video/getplayData?mediaId=v1&videoId=101&videoType=1"))
        VideoFilterActivity.launcher.start(s, video("v3", 2))
        assertEquals("Tv3", open(VideoFilterActivity::class.java, next(s, VideoFilterActivity::class.java)).mViewBinding.title.text)
        waitFor { requested("GET api.service.example /api/List/GetFilterTagsData?SecondaryID=v3") } // none left for the next test
    }
}
