/*
 * Tests what MainActivity does on start. It loads the home tabs, refreshes the user, stores help
 * and agreement links, sends the daily active report and shows the VIP top bar. Tabs are shown
 * from the tabJSON cache first, replaced by the server list, and cleared when the load fails until
 * retry is pressed. A reload at an unchanged tabVersion keeps the cache on screen. An expired
 * token logs the user out with a toast and leaves the VIP bar plain.
 */
package com.daltatra.android.tv.core

import android.view.View
import app.api.ApiManager
import com.blankj.utilcode.util.TimeUtils
import com.daltatra.android.tv.activity.ui.*
import common.UserManager
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.server.ApiServer

class MainScreenTest : CoreTest() {
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test fun mainLoadsTabsReportsStoresLinksRefreshesTokenShowsVipAndOpensTopBar() {
        login("alice-fixed-token")
        ApiServer.vip(1001)
        val a = main()
        val top = a.mViewBinding.layoutTop
        // All five conditions are polled together because the tabs, VIP banner, report, links and
        // user refresh come from separate requests that finish in any order.
        waitFor { a.mViewModel.mHomeTabItems.value?.size == 5 && top.vipName.text.toString() == "限时特惠" && sp.getString("lastActiveTime") == today
            && sp.getString("videoAgreement").isNotEmpty() && UserManager.getUserInfo()?.nickName == "Alice" }
        assertEquals(listOf("推荐", "电视剧", "电影", "短视频", "直播"), a.mViewModel.mHomeTabItems.value!!.map { it.name })
        assertEquals(3, sp.getInt("tabVersion"))
        assertTrue(sp.getString("tabJSON").contains("短视频"))
        val r = ApiServer.reports().single()
        assertEquals(listOf("active.example", "CN", "TV"), listOf("host", "region", "system").map { r[it].asString })
        assertEquals("CN", sp.getString("currentLocation"))
        assertEquals(listOf("help", "user", "vip", "video").map { "https://api.service.example/doc/$it.html" },
            listOf("helpCenter", "userAgreement", "vipClause", "videoAgreement").map { sp.getString(it) })
        assertTrue(UserManager.getUserInfo()!!.isVip)
        assertTrue(sp.getBoolean("key_vip_activity_switch"))
        assertEquals(View.VISIBLE, top.vipAnim.visibility)
        val opened = listOf(top.topVip, top.topSearch, top.topHistory, top.topMine).map {
            it.performClick(); shadowOf(a).nextStartedActivity.component!!.className }
        assertEquals(listOf(VipActivity::class, SearchActivity::class, HistoryRecordActivity::class, MineActivity::class).map { it.java.name }, opened)
        // Tapping the VIP entry stores the click time, which must fall on today.
        assertTrue(TimeUtils.isToday(sp.getLong("key_vip_activity_click")))
    }

    @Test fun tabsShowCacheFirstRetryAfterErrorCacheOnlyNewVersionAndReportCachedRegion() {
        sp.put("tabJSON", """[{"id":9,"name":"缓存"}]"""); sp.put("tabVersion", 2); sp.put("currentLocation", "JP")
        ApiManager.setBaseUrl("https://stats.example/") // NavigationBar answers 404 there
        val a = synchronized(ApiServer::class.java) { main() } // the 404 must not arrive while setup() idles
        val vm = a.mViewModel
        fun names() = vm.mHomeTabItems.value?.map { it.name }
        assertEquals(listOf("缓存"), names())
        waitFor { vm.mFailed.value != null }
        // After the failed load the cached tabs are cleared, so names() is null.
        assertNull(names())
        ApiManager.setBaseUrl("https://api.service.example/")
        // The retry control is found by its visible text, since the test holds no reference to it.
        val retry = ArrayList<View>().also { a.window.decorView.findViewsWithText(it, "重试", View.FIND_VIEWS_WITH_TEXT) }.single()
        retry.performClick()
        // Right after retry the cache is shown again, before the server answers.
        assertEquals(listOf("缓存"), names())
        waitFor { names()?.size == 5 }
        assertEquals(3, sp.getInt("tabVersion"))
        sp.put("tabJSON", """[{"id":9,"name":"缓存"}]""")
        // With tabVersion already 3 and the cache overwritten, the second NavigationBar answer
        // leaves the cached list in place.
        vm.getHomeTabItems()
        waitFor { ApiServer.requests().count { it == "GET api.service.example /api/List/NavigationBar" } == 2 }
        pause(500)
        assertEquals(listOf("缓存"), names())
        waitFor { ApiServer.reports().isNotEmpty() }
        // The stored currentLocation JP is reported as the region.
        assertEquals("JP", ApiServer.reports().single()["region"].asString)
    }

    @Test fun expiredTokenLogsOutWhileActiveTodayAndVipClickedKeepPlainState() {
        login("carol-expired-token")
        sp.put("lastActiveTime", today); sp.put("key_vip_activity_click", System.currentTimeMillis())
        val a = main()
        // The logout, VIP switch and links come from separate calls, so all three are waited for.
        waitFor { !UserManager.isLogin() && sp.getBoolean("key_vip_activity_switch") && sp.getString("helpCenter").isNotEmpty() }
        assertEquals("token expired", toastText())
        assertEquals("VIP会员", a.mViewBinding.layoutTop.vipName.text.toString())
        assertEquals(View.GONE, a.mViewBinding.layoutTop.vipAnim.visibility)
        // lastActiveTime already equals today, so no report and no GetUserRegion request are
        // expected.
        assertTrue(ApiServer.reports().isEmpty())
        assertFalse(requested("GET api.service.example /api/home/GetUserRegion"))
    }
}
