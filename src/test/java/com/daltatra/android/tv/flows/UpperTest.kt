/*
 * Covers the uploader section. A short-video screen loads the uploader's name, switches the follow
 * state on one click and back on the next, and sends an unblock only when the dialog is confirmed.
 * A bare UpperViewModel keeps only the newest info request and copes with failures. Sink collects
 * StatusActionModel events, plus the status carried by StatusEvent posts, from the default
 * EventBus. It registers when the test object is built and unregisters after each test, so
 * collected events belong to one test only.
 */
package com.daltatra.android.tv.flows

import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.model.StatusActionModel
import com.daltatra.android.tv.activity.ui.ScreenLauncher
import com.daltatra.android.tv.activity.ui.ShortVideoDetailActivity
import com.daltatra.android.tv.activity.viewmodel.UpperViewModel
import events.StatusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import stub.server.ApiServer

class UpperTest : AppTest() {
    class Sink {
        val got = mutableListOf<Any>()
        @Subscribe fun on(e: StatusActionModel) { got += e }
        @Subscribe fun on(e: StatusEvent) { got += e.status }
    }
    private val sink = Sink().also { EventBus.getDefault().register(it) }
    @After fun off() = EventBus.getDefault().unregister(sink)

    @Test
    fun shortVideoShowsUploaderAndFollowsAndUnblocks() {
        login()
        val a = open(ShortVideoDetailActivity::class.java, android.content.Intent().putExtra(ScreenLauncher.EXTRA_VIDEO, video("v5", 3, uid = 1002)))
        waitFor { a.mViewBinding.upperName.text == "Bob" }
        a.mViewBinding.follow.performClick()
        waitFor { a.mViewBinding.follow.text == "已关注" }
        a.mViewBinding.follow.performClick()
        waitFor { a.mViewBinding.follow.text == "关注" }
        assertTrue(requested("GET api.service.example /api/Video/FocusUPMaster?userId=1002"))
        a.mViewModel.showBlackTips(a)
        assertEquals("该用户已被你拉黑，是否移出黑名单？", dialog().text())
        dialog().press(false)
        a.mViewModel.showBlackTips(a)
        dialog().press(true)
        // The third collected item is the status false that follows the confirmed dialog.
        // Declining the first dialog sends nothing, as the last assertion shows by finding exactly
        // one PreventUser request.
        waitFor { sink.got.size == 3 }
        assertEquals(false, sink.got[2])
        assertEquals(listOf("GET api.service.example /api/User/PreventUser?uid=1002&status=true"), ApiServer.requests().filter { "PreventUser" in it })
    }

    @Test
    fun newerInfoRequestWinsAndFailuresAreHandled() {
        login()
        val vm = UpperViewModel()
        val seen = mutableListOf<String?>()
        vm.mUpperInfo.observeForever { seen += it?.nickName }
        // Two requests are fired back to back. Only the later uid's name is ever observed, so a
        // response to the earlier request is dropped even if it arrives.
        vm.getUpperInfo(1002); vm.getUpperInfo(1001)
        waitFor { seen.isNotEmpty() }
        // The sleep and clock advance give a late earlier response time to land; the observed list
        // must still hold one name.
        Thread.sleep(300); advance(10)
        assertEquals(listOf("Alice"), seen)
        // An unknown uid makes the info become null instead of keeping the previous uploader.
        vm.getUpperInfo(4242)
        waitFor { seen.size == 2 }
        assertNull(seen[1])
        vm.focusUpper(4242)
        waitFor { toastText() == "user not found" }
        // With no uploader info loaded, confirming the block dialog posts no event and sends no
        // PreventUser request.
        vm.showBlackTips(app)
        dialog().press(true)
        Thread.sleep(300); advance(10)
        assertTrue(sink.got.isEmpty() && ApiServer.requests().none { "PreventUser" in it })
    }
}
