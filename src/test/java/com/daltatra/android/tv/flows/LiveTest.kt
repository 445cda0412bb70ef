/*
 * Drives LiveViewModel through the API: it loads the live channel groups, picks the sports group's
 * channel and checks the play URL fetched for it, then picks an unknown video and checks the error
 * toast while that selection stays.
 */
package com.daltatra.android.tv.flows

import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.viewmodel.LiveViewModel
import org.junit.Assert.*
import org.junit.Test

class LiveTest : AppTest() {
    @Test
    fun channelGroupsAndChosenEpisodeGetPlayInfo() {
        val vm = LiveViewModel()
        vm.getTelevisionGroup()
        waitFor { vm.mTVGroup.value != null }
        assertEquals(listOf("新闻" to listOf("v7"), "体育" to listOf("v8")), vm.mTVGroup.value!!.map { it.name to it.list!!.map { v -> v.mediaId } })
        val ch = vm.mTVGroup.value!![1].list!![0]
        vm.selectedEpisode(ch)
        // The selection is published at once, before the play data arrives.
        assertSame(ch, vm.mVideoInfo.value)
        waitFor { vm.mClarityList.value != null }
        assertEquals(listOf("https://api.service.example/media/801.mp4"), vm.mClarityList.value!!.map { it.mediaUrl })
        assertTrue(requested("GET api.service.example /api/Video/getplayData?mediaId=v8&videoId=801&videoType=0"))
        vm.selectedEpisode(video("v404", 0))
        waitFor { vm.mToast.value == "video not found" }
        assertEquals("v404", vm.mVideoInfo.value!!.mediaId)
    }
}
