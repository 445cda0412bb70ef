/*
 * Tests how watch progress reaches the device's record table and the stub server. Playing a detail
 * or short video and then pausing the activity both stores a record and uploads progress. Direct
 * VideoBaseViewModel.uploadRecord calls check the storage rules: newest first, one row per media,
 * clearing by kind, and nothing kept for VIP users or plays with no episode. `local` renders up to
 * 50 rows of one kind as mediaId:episodeId:watched/duration. `calls` counts stub requests to one
 * video endpoint.
 */
package com.daltatra.android.tv.flows

import android.content.Intent
import app.api.ApiManager
import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.activity.ui.ScreenLauncher
import com.daltatra.android.tv.activity.ui.ShortVideoDetailActivity
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.activity.viewmodel.VideoBaseViewModel
import com.daltatra.android.tv.fragment.ui.ShortVideoRecordFragment
import com.daltatra.android.tv.imp.WatchRecordRepository
import common.UserManager
import database.WatchRecordDao
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stub.server.ApiServer

class WatchRecordTest : AppTest() {
    /**
     * Times are shown as hh:mm:ss. The first test expects 00:01:05 after advancing 65 999 ms, so a
     * partial second is not rounded up.
     */
    private fun local(n: Int) = WatchRecordDao.instance.queryRecords(n, 50, 0).map { "${it.mediaId}:${it.episodeId}:${it.watchTime}/${it.duration}" }
    /**
     * JUnit builds a new test object for each test, so every test gets its own view model.
     */
    private val vm = VideoBaseViewModel()
    private fun clarity(ep: Int) = ClarityModel().apply { episodeId = ep; episodeTitle = "C$ep"; mediaUrl = "u$ep" }

    @Test
    fun leavingAPlayingVideoKeepsItsProgress() {
        // The stub gives episode 101 a duration of 3 725 000 ms, which the stored record shows as
        // 01:02:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://api.service.example/media/101.mp4"), ShadowMediaPlayer.MediaInfo(3_725_000, 0))
        val c = Robolectric.buildActivity(VideoDetailActivity::class.java, Intent(app, VideoDetailActivity::class.java)
            .putExtra(ScreenLauncher.EXTRA_VIDEO, video("v1", 1))).setup()
        waitFor { c.get().mViewBinding.videoPlayer.isInPlaybackState() }
        advance(65_999)
        // Pausing the activity is what triggers the save; the local row and the AddWatchTime
        // upload are awaited separately.
        c.pause()
        waitFor { local(1).isNotEmpty() }
        assertEquals(listOf("v1:101:00:01:05/01:02:05"), local(1))
        waitFor { requested("POST api.service.example /api/Video/AddWatchTime") }
    }

    @Test
    fun shortVideoFromMinePlaysAndLeavesItsRecord() {
        login()
        // The server already holds one play record for v5 before the screen opens, so playing it
        // brings the AddPlayRecord count to 2.
        ApiManager.getService()!!.addPlayRecord(ApiManager.buildJsonBody(mapOf("mediaId" to "v5", "videoType" to 3))).blockingFirst()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://api.service.example/media/501.mp4"), ShadowMediaPlayer.MediaInfo(58_000, 0))
        val c = fromMine(ShortVideoDetailActivity::class.java)
        waitFor { c.get().mViewBinding.videoPlayer.isInPlaybackState() }
        advance(5_000)
        c.pause()
        waitFor { calls("AddPlayRecord") == 2 && local(0).isNotEmpty() }
        assertEquals(listOf("v5:501:00:00:05/00:00:58"), local(0))
        // Even after logout, the history screen's short-video tab at position 1 lists exactly one
        // entry.
        UserManager.clearUserInfo()
        val h = open(HistoryRecordActivity::class.java).also { it.mViewBinding.recordTypeGrid.selectedPosition = 1; advance(0) }
        val short = h.supportFragmentManager.fragments.filterIsInstance<ShortVideoRecordFragment>().single().mBodyBinding!!
        assertEquals(1, short.dramaSeriesVideo.adapter!!.itemCount)
    }

    @Test
    fun localRecordsAreNewestFirstOnePerMediaAndClearByKind() {
        // v1 without a clarity keeps episode 101. Uploading v1 again with clarity 103 replaces its
        // row and moves it ahead of v2. The waits check the row count, then that v1 comes first.
        vm.uploadRecord(video("v1", 1, 101), null, 1000, 2000)
        waitFor { local(1).size == 1 }
        vm.uploadRecord(video("v2", 1), clarity(202), 3000, 4000)
        waitFor { local(1).size == 2 }
        vm.uploadRecord(video("v1", 1, 101), clarity(103), 5000, 6000)
        waitFor { local(1)[0].startsWith("v1") }
        // Of a live video and a kind-3 short video, only v5 is stored, and it is read back with
        // kind 0. The live play never appears in either list.
        vm.uploadRecord(video("v7", 0, 701, live = true), null, 0, 0)
        vm.uploadRecord(video("v5", 3, 501), null, 0, 0)
        waitFor { local(0).size == 1 }
        Thread.sleep(300)
        assertEquals(listOf("v1:103:00:00:05/00:00:06", "v2:202:00:00:03/00:00:04"), local(1))
        assertEquals(listOf("v5:501:00:00:00/00:00:00"), local(0))
        // The five uploads split into four AddWatchTime requests and one AddPlayRecord.
        waitFor { calls("AddWatchTime") == 4 && calls("AddPlayRecord") == 1 }
        // Clearing kind 1 returns how many rows it removed and leaves the kind-0 row in place.
        assertEquals(2, WatchRecordRepository.instance().clearAllWatch(1))
        assertEquals(listOf<String>() to 1, local(1) to local(0).size)
    }

    @Test
    fun serverGetsTheProgressAndVipPlaysStayOffTheDevice() {
        // With a VIP login the three uploads still reach the server: two AddWatchTime requests and
        // one AddPlayRecord. Both local lists stay empty.
        login(vip = true)
        vm.uploadRecord(video("v6", 3, 601), null, 5000, 9000)
        vm.uploadRecord(video("v3", 2, 301), clarity(301), 5000, 9000)
        vm.uploadRecord(video("v8", 0, 801, live = true), null, 5000, 9000)
        waitFor { calls("AddWatchTime") == 2 && calls("AddPlayRecord") == 1 }
        Thread.sleep(300)
        val s = ApiManager.getService()!!
        // A given clarity supplies the episode title, as C301 does. Without one, the title comes
        // from what the video itself carries.
        assertEquals(setOf("v3" to "C301", "v8" to "Tv8"), s.getPlayRecordList(1, 1, 50, 1).blockingFirst().list!!.map { it.mediaId to it.episodeTitle }.toSet())
        assertEquals(listOf("v6" to "E601"), s.getPlayRecordList(0, 3, 50, 1).blockingFirst().list!!.map { it.mediaId to it.episodeTitle })
        assertTrue(local(0).isEmpty() && local(1).isEmpty())
    }

    @Test
    fun aPlayWithNoEpisodeIsUploadedButNotKeptOnTheDevice() {
        // An upload with neither a clarity nor an episode must not crash any thread. A temporary
        // default handler collects uncaught throwables and is restored in finally. The server
        // still gets AddWatchTime, and nothing is stored locally.
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            vm.uploadRecord(video("v9", 1), null, 1000, 2000)
            waitFor { calls("AddWatchTime") == 1 }
            Thread.sleep(300)
        } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
        assertEquals(listOf<Throwable>() to listOf<String>(), crashes to local(1))
    }

    private fun calls(p: String) = ApiServer.requests().count { "/api/Video/$p" in it }
}
