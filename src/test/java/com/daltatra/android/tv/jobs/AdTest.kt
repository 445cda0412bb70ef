/*
 * Exercises pre-roll ads on the detail screen, and the VideoPlayer and AdVideoPlayer pair that
 * PlayerAdvertController manages. Before each test, every MediaPlayer that Robolectric creates is
 * appended to `made`, and stub media info is registered for each URL. Tests therefore read
 * playback state per URL through `state`, or for all players in creation order through `states`.
 * Time moves through `later`, keys go through `press` or dispatchKeyEvent, and started activities
 * and EventBus full-screen events are checked afterwards.
 */
package com.daltatra.android.tv.jobs

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.KeyEvent.*
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.TextView
import app.common.AppPreferences
import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.android.tv.activity.model.AdvertPlayPointModel
import com.daltatra.android.tv.activity.ui.ScreenLauncher
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.activity.ui.VipActivity
import com.daltatra.android.tv.flows.*
import com.daltatra.android.tv.video.advert.AdVideoPlayer
import com.daltatra.android.tv.video.advert.PlayerAdvertController
import com.daltatra.android.tv.video.player.VideoPlayer
import com.daltatra.player.entity.DataSource
import database.WatchRecordDao
import events.FullScreenEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State.*
import org.robolectric.shadows.util.DataSource.toDataSource

class AdTest : AppTest() {
    private val made = mutableListOf<ShadowMediaPlayer>()
    private val events = mutableListOf<Boolean>()
    private val main = "http://v/main.mp4"
    private val ad = "http://v/ad.mp4"
    private val cached = "file:///cache/ad.mp4"
    private val v1 = "https://api.service.example/media/101.mp4"
    private val cn = "https://api.service.example/media/ad-cn.mp4"

    @Before fun media() {
        ShadowMediaPlayer.setCreateListener { _, s -> made += s }
        // The second MediaInfo value is the preparation delay. These three sources prepare after
        // 100 ms, and the two service URLs prepare at once.
        listOf(main, ad, cached).forEach { ShadowMediaPlayer.addMediaInfo(toDataSource(it), MediaInfo(5_000, 100)) }
        listOf(v1, cn).forEach { ShadowMediaPlayer.addMediaInfo(toDataSource(it), MediaInfo(5_000, 0)) }
    }

    /**
     * Both players sit in one shown frame. The main video starts before the controller exists, so
     * any ad has a running video to pause. `later(200)` covers its 100 ms preparation.
     */
    private fun players(): Triple<VideoPlayer, AdVideoPlayer, PlayerAdvertController> {
        val box = FrameLayout(host())
        val v = VideoPlayer(box.context).also { box.addView(it) }
        val a = AdVideoPlayer(box.context).also { box.addView(it) }
        show(box)
        v.setDataSource(DataSource(main)); v.start(); later(200)
        return Triple(v, a, PlayerAdvertController(v, a))
    }
    private fun advert(cache: String?, url: String) = AdvertModel().apply { localCachePath = cache; showURL = url }
    /**
     * The tip is read as the player's second-to-last child, so this depends on the view order
     * VideoPlayer builds.
     */
    private fun VideoPlayer.tip() = getChildAt(childCount - 2) as TextView
    private fun states() = made.map { it.state }
    /**
     * Uses the last player made for the URL, since one source can be played by more than one
     * player.
     */
    private fun state(url: String) = made.last { it.dataSource == toDataSource(url) }.state
    private fun Activity.press(vararg codes: Int) = codes.forEach { dispatchKeyEvent(KeyEvent(ACTION_DOWN, it)); dispatchKeyEvent(KeyEvent(ACTION_UP, it)) }

    @Test fun detailScreenPlaysTheAreaAdFirst() {
        // With area CN stored and a watch record for v1, opening from Mine plays the cn ad first.
        // After 700 ms the ad player is started, the main video is not, the tip shows and the ad
        // view has focus.
        AppPreferences.getStorage().put("keyArea", "CN,中国")
        WatchRecordDao.instance.insert(video("v1", 1).toWatchRecordModel())
        val c = fromMine(VideoDetailActivity::class.java)
        val a = c.get()
        val (v, ad, title) = a.mViewBinding.run { Triple(videoPlayer, adVideoPlayer, title) }
        waitFor { ad.isShown && made.size == 2 }
        later(700)
        assertEquals(listOf(STARTED, false, VISIBLE, true), listOf(state(cn), state(v1) == STARTED, v.tip().visibility, ad.isFocused))
        // OK followed by right on the ad opens VipActivity and hides the title.
        a.press(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_RIGHT)
        assertEquals(listOf(GONE, VipActivity::class.java.name), listOf(title.visibility, started()!!.component!!.className))
        // Pausing the activity pauses the ad, and after 5 s the main video still has not started.
        // Resuming starts the ad again.
        c.pause()
        later(5_000)
        assertEquals(listOf(PAUSED, false), listOf(state(cn), state(v1) == STARTED))
        c.resume()
        assertEquals(STARTED, state(cn))
        later(5_000)
        // Once the 5 s ad has run, back shows the title again, hides the ad, and leaves the main
        // video playing with focus.
        a.press(KEYCODE_BACK)
        assertEquals(listOf(VISIBLE, GONE, STARTED, true), listOf(title.visibility, ad.visibility, state(v1), v.isFocused))
    }

    @Test fun withoutAdsTheVideoPlaysAndOkTogglesFullScreen() {
        AppPreferences.getStorage().put("keyArea", "JP,日本")
        val a = open(VideoDetailActivity::class.java, Intent().putExtra(ScreenLauncher.EXTRA_VIDEO, video("v1", 1)))
        val v = a.mViewBinding.videoPlayer
        // In JP the ad request is still made with region=JP. With no ad returned, the single
        // created player plays the video.
        waitFor { v.isInPlaybackState() && requested("GET api.service.example /api/Video/GetAdsData?type=1&region=JP") }
        a.press(KEYCODE_DPAD_CENTER)
        later(100)
        // OK makes the player full screen: it keeps focus, the title hides, and its height equals
        // the root view's.
        assertEquals(listOf(STARTED, true, GONE, a.mViewBinding.root.height), listOf(made.single().state, v.isFocused, a.mViewBinding.title.visibility, v.height))
        // The first back only leaves full screen; the second one finishes the activity.
        a.press(KEYCODE_BACK)
        assertEquals(listOf(VISIBLE, false), listOf(a.mViewBinding.title.visibility, a.isFinishing))
        a.press(KEYCODE_BACK)
        assertEquals(true, a.isFinishing)
    }

    @Test fun adSourceFailureAndSkip() {
        val (v, a, c) = players()
        c.playAd(advert("/cache/ad.mp4", ad), AdvertPlayPointModel())
        later(700)
        assertEquals(listOf(toDataSource(cached), STARTED), listOf(made[1].dataSource, made[1].state))
        c.skipPlayAd(false)
        c.reset()
        assertEquals(listOf(GONE, listOf(PAUSED, END)), listOf(v.tip().visibility, states()))
        // An empty cache path and a URL with no stub media make the new ad player end. The ad view
        // and the tip hide, and the main player is started again.
        c.playAd(advert("", "http://v/none.mp4"), AdvertPlayPointModel())
        later(700)
        assertEquals(listOf(GONE, GONE, listOf(STARTED, END, END)), listOf(a.visibility, v.tip().visibility, states()))
    }

    /**
     * Collects full-screen flags only while fullScreenKeysAndDetail has this object registered.
     */
    @Subscribe fun on(e: FullScreenEvent) { events += e.isFullScreen }

    @Test fun fullScreenKeysAndDetail() {
        EventBus.getDefault().register(this)
        val a = AdVideoPlayer(host())
        val g = a.receiverGroup.getGroupValue()
        // Events get downTime 0 and eventTime heldMs, so a positive heldMs makes the key look held
        // for that long.
        fun key(action: Int, code: Int, heldMs: Long = 0) = a.dispatchKeyEvent(KeyEvent(0, heldMs, action, code, 0))
        // Outside full screen these keys start nothing, show no cover and post no full-screen
        // event.
        key(ACTION_DOWN, KEYCODE_DPAD_RIGHT); key(ACTION_DOWN, KEYCODE_BACK); key(ACTION_UP, KEYCODE_DPAD_CENTER)
        assertEquals(listOf(null, false, emptyList<Boolean>()), listOf(started(), a.isAdvertCoverShowing, events))
        a.setFullScreen(true)
        // In full screen each of these key presses is consumed. Center opens VipActivity, and back
        // posts a single false event.
        assertEquals(List(4) { true }, listOf(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_RIGHT, KEYCODE_BACK).map { key(ACTION_DOWN, it) })
        assertEquals(listOf(VipActivity::class.java.name, listOf(false)), listOf(started()!!.component!!.className, events))
        key(ACTION_UP, KEYCODE_DPAD_CENTER, 1000) // released after a long press
        val before = a.isAdvertCoverShowing
        // A plain ENTER release shows the advert cover, which the long-press release before it did
        // not.
        key(ACTION_UP, KEYCODE_ENTER)
        a.start()
        // The group's error-status value is true right after start and false after pause.
        val onStart = g["event_error_status"]
        a.pause()
        assertEquals(listOf(false, true, true, true, false), listOf(before, a.isAdvertCoverShowing, a.isInPlaybackState(), onStart, g["event_error_status"]))
        EventBus.getDefault().unregister(this)
    }
}
