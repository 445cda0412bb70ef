/*
 * Tests the player menu cover and the subtitle cover. The MENU key opens the detail screen's menu,
 * where speed, subtitle style and danmaku scale are picked. The test then checks the group values,
 * the stored preferences and the subtitle view's style. Menu is a stub PlayerMenu that acts as its
 * own listener and logs calls, so MenuBinder's grid bindings can be checked alone. Cues reach
 * SubtitleCover through timed text or player events. SubtitleView's private style and cues are
 * read by reflection.
 */
package com.daltatra.android.tv.jobs

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaPlayer
import android.media.TimedText
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.AppPreferences
import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.model.ClarityModel
import com.daltatra.android.tv.activity.ui.ScreenLauncher
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.flows.open
import com.daltatra.android.tv.flows.video
import com.daltatra.android.tv.imp.PlayerListener
import com.daltatra.android.tv.video.cover.*
import com.daltatra.android.tv.video.model.FunctionItemModel
import com.daltatra.android.tv.widget.BaseHorizontalGridView
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource.toDataSource
import receiver.ReceiverGroupProvider
import tv.xxx.ku.R

class PlayerMenuTest : AppTest() {
    private val prefs get() = AppPreferences.getStorage()
    /**
     * The edit runs on the item's model before the click, so a test can hand the click handler a
     * null or out-of-range value. idle lets the main looper finish the result.
     */
    private fun RecyclerView.click(i: Int, f: FunctionItemModel.() -> Unit = {}) =
        (findViewHolderForAdapterPosition(i) as ItemBridgeAdapter.ViewHolder).let { (it.item as FunctionItemModel).f(); it.itemView.performClick(); idle() }
    private fun SubtitleCover.style() = (view.findViewById<SubtitleView>(R.id.exo_subtitles)).let { v ->
        (SubtitleView::class.java.getDeclaredField("style").also { it.isAccessible = true }.get(v) as CaptionStyleCompat)
            .let { listOf(it.foregroundColor, it.backgroundColor, it.edgeType, it.edgeColor) } }
    /**
     * The expected style is foreground, background, an outline edge, and an opaque black edge
     * color.
     */
    private fun style(fg: Long, bg: Long) = listOf(fg.toInt(), bg.toInt(), CaptionStyleCompat.EDGE_TYPE_OUTLINE, 0xFF000000.toInt())

    @Test fun menuChoicesReachThePlayer() {
        val a = Robolectric.buildActivity(VideoDetailActivity::class.java).setup().get()
        val group = a.mViewBinding.videoPlayer.receiverGroup
        val menu = group.getReceiver<TvMenuCover>("cover_menu")!!.view
        val grids = listOf(R.id.subtitle_grid, R.id.speed_grid, R.id.barrage_grid).map { menu.findViewById<BaseHorizontalGridView>(it) }
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        idle()
        // The menu opens with subtitle 0, speed 1 and barrage 0 selected, and its bottom lines up
        // with the player's.
        assertEquals(listOf(View.VISIBLE, 0, 1, 0), listOf(menu.visibility) + grids.map { it.selectedPosition })
        assertEquals(a.mViewBinding.videoPlayer.height, menu.bottom)
        assertTrue(menu.top > 0)
        // Speed index 3 gives 1.5f, subtitle index 1 stores yellow-black, and barrage index 2
        // gives scale 1.2f. The menu is hidden afterwards.
        grids[1].click(3)
        grids[0].click(1)
        grids[2].click(2)
        assertEquals(listOf(View.GONE, 1.5f, "yellow-black", 1.2f), listOf(menu.visibility, group.getGroupValue()["player_speed"], prefs.getString("subtitleStyle"), group.getGroupValue()["event_danmaku_scale"]))
        assertEquals(style(0xFFFFFF00, 0xFF000000), group.getReceiver<SubtitleCover>("cover_subtitle")!!.style())
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        idle()
        // Reopening the menu shows these choices as selected.
        assertEquals(listOf(1, 3, 2), grids.map { it.selectedPosition })
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // Back closes the menu without finishing the activity.
        assertEquals(View.GONE to false, menu.visibility to a.isFinishing)
    }

    class Menu : PlayerMenu, PlayerListener {
        val log = mutableListOf<Any?>()
        override val listener get() = this
        override fun hide() { log += "hide" }
        override fun setOnPlayerSelectedListener(listener: PlayerListener) {}
        override fun onSpeedChanged(speed: Float) { log += speed }
        override fun onVolumeChanged(volume: Float) {}
        override fun onClarityChanged(clarityModel: ClarityModel) {}
        override fun onTitleChanged(title: String?) { log += title }
        override fun onDanmakuScaleChanged(scale: Float) { log += "x$scale" }
    }

    @Test fun menuGridsMarkChoicesAndActByIdRange() {
        // The stored values preselect index 2 in both the subtitle and barrage grids. Speed 1.25f
        // preselects index 2 in the speed grid.
        prefs.put("subtitleStyle", "white-black")
        prefs.put("switchTitle", "大")
        val box = LinearLayout(host()).apply { orientation = LinearLayout.VERTICAL }
        val (s, sp, d) = List(3) { BaseHorizontalGridView(box.context).also { g -> box.addView(g, -1, 100) } }
        val m = Menu()
        PlayerMenu.MenuBinder.run { bindSubtitleGrid(m, s); bindSpeedGrid(m, sp, 1.25f); bindBarrageGrid(m, d) }
        show(box)
        assertEquals(listOf(2, 2, 2), listOf(s, sp, d).map { it.selectedPosition })
        s.click(0); d.click(0); sp.click(0)
        sp.click(1) { targetValue = null }
        d.click(1) { des = null }
        sp.click(2) { id = 199 }
        // Every click ends in hide. A speed model with a null targetValue falls back to 1f. A
        // barrage model with a null des changes nothing. Id 199 is out of range and only hides the
        // menu.
        assertEquals(listOf("default", "hide", "x0.8", "hide", 0.5f, "hide", 1f, "hide", "hide", "hide"), m.log)
        // The barrage click at index 0 stores both its label and its 0.8 scale, and the later
        // null-des click does not overwrite them.
        assertEquals(listOf("default", "小", 0.8f), listOf(prefs.getString("subtitleStyle"), prefs.getString("switchTitle"), prefs.getFloat("danmakuScale")))
    }

    private fun cues(vararg t: String) = Bundle().apply { putSerializable("serializable_extra_data", t.map { Cue.Builder().setText(it).build() }.toTypedArray()) }
    private fun SubtitleCover.cues() = (SubtitleView::class.java.getDeclaredField("cues").also { it.isAccessible = true }.get(view.findViewById(R.id.exo_subtitles)) as List<Cue>).map { "${it.text ?: "image"}" }

    /**
     * Timed text "hi" is pushed through the MediaPlayer's private listener. It appears as one cue
     * padded with two spaces on each side, in the stored yellow-black style.
     */
    @Test fun timedTextShowsAsPaddedCueInTheStoredStyle() {
        prefs.put("subtitleStyle", "yellow-black")
        var mp: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { p, _ -> mp = p }
        ShadowMediaPlayer.addMediaInfo(toDataSource("https://api.service.example/media/101.mp4"), ShadowMediaPlayer.MediaInfo(5_000, 0))
        val a = open(VideoDetailActivity::class.java, Intent().putExtra(ScreenLauncher.EXTRA_VIDEO, video("v1", 1)))
        waitFor { a.mViewBinding.videoPlayer.isInPlaybackState() }
        (MediaPlayer::class.java.getDeclaredField("mOnTimedTextListener").also { it.isAccessible = true }.get(mp) as MediaPlayer.OnTimedTextListener)
            .onTimedText(mp, TimedText("hi", Rect()))
        val c = a.mViewBinding.videoPlayer.receiverGroup.getReceiver<SubtitleCover>("cover_subtitle")!!
        assertEquals(listOf("  hi  ") to style(0xFFFFFF00, 0xFF000000), c.cues() to c.style())
    }

    @Test fun subtitlePresets() {
        // A fresh group starts at white on transparent, and yellow-transparent changes that to
        // yellow. The unknown "pink" and the non-string 5 both keep the yellow style.
        val group = ReceiverGroupProvider.instance.createReceiverGroup()
        val c = group.getReceiver<SubtitleCover>("cover_subtitle")!!
        val v = group.getGroupValue()
        val seen = mutableListOf(c.style())
        v.putString("event_subtitle_style", "yellow-transparent"); seen += c.style()
        v.putString("event_subtitle_style", "pink"); seen += c.style()
        v.put("event_subtitle_style", 5); seen += c.style()
        assertEquals(listOf(style(0xFFFFFFFF, 0)) + List(3) { style(0xFFFFFF00, 0) }, seen)
        val image = Cue.Builder().setBitmap(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)).build()
        // A bitmap cue is kept and reads as "image". A later -99056 event with no bundle leaves no
        // cues, even after text cues arrived under -99001.
        c.onPlayerEvent(-99056, Bundle().apply { putSerializable("serializable_extra_data", arrayOf(image)) })
        assertEquals(listOf("image"), c.cues())
        c.onPlayerEvent(-99001, cues("x"))
        c.onPlayerEvent(-99056, null)
        assertEquals(emptyList<String>(), c.cues())
    }
}
