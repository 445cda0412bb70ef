/*
 * Checks that each screen launcher starts the expected activity, and that the opened screen shows
 * what it was given. The cases are a stored VIP title, the fixed search title, a video's title,
 * episodes and play-data request, and a filter screen's tag request. `launched` runs a launcher,
 * takes the next started intent from the Robolectric shadow of the app, and opens that same intent
 * as the given activity class.
 */
package com.daltatra.android.tv.flows

import android.app.Activity
import app.common.AppPreferences
import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.ui.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NavigationTest : AppTest() {
    /**
     * The test fails if the launcher started any other class. The activity is built from the
     * intent the launcher produced, so its extras reach the screen unchanged.
     */
    private fun <T : Activity> launched(launcher: ScreenLauncher, c: Class<T>, item: com.daltatra.android.tv.fragment.model.VideoModel? = null): T {
        launcher.start(app, item)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(c.name, next.component!!.className)
        return open(c, next)
    }

    @Test
    fun screensOpenWithWhatTheyAreHanded() {
        AppPreferences.getStorage().put("key_vip_activity_name", "限时特惠")
        assertEquals("限时特惠", launched(VipActivity.launcher, VipActivity::class.java).mViewBinding.title.text)
        assertEquals("搜索", open(SearchActivity::class.java).mViewBinding.title.text)
        val d = launched(VideoDetailActivity.launcher, VideoDetailActivity::class.java, video("v1", 1))
        // The detail screen loads its episode list in the background, so the test waits until
        // exactly episodes 101, 102 and 103 appear before it reads the title and the play-data
        // request for the first of them.
        waitFor { d.mViewModel.mClarityList.value?.map { it.episodeId } == listOf(101, 102, 103) }
        assertEquals("Tv1" to "v1", d.mViewBinding.title.text to d.mViewModel.mVideoInfo.value!!.mediaId)
        assertTrue(requested("GET api.service.example /api/Video/getplayData?mediaId=v1&videoId=101&videoType=1"))
        assertEquals("Tv3", launched(VideoFilterActivity.launcher, VideoFilterActivity::class.java, video("v3", 2)).mViewBinding.title.text)
        waitFor { requested("GET api.service.example /api/List/GetFilterTagsData?SecondaryID=v3") } // none left for the next test
    }
}
