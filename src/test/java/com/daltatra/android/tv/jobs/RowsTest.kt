/*
 * Robolectric tests of the TV app's row cards. Banner, filter and more-section rows are built in a
 * real activity on a 960×540 mdpi landscape screen, laid out with show(), and read back through
 * the private view helpers. Each test binds VideoModel items made with video(), then checks texts,
 * visibilities, sizes and tags. It also clicks items to see which detail activity started()
 * reports. Because started() takes the next queued intent, each click needs exactly one read, done
 * in order.
 */
package com.daltatra.android.tv.jobs

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.delegate.*
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.presenter.*
import com.drakeet.multitype.MultiTypeAdapter
import model.MoreSection
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.xxx.ku.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class RowsTest {
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.vis(vararg ids: Int) = ids.map { findViewById<View>(it).visibility }
    /**
     * Reads the texts of the label row's children in order. Every child must be a TextView, or the
     * cast throws.
     */
    private fun View.labels() = findViewById<LinearLayout>(R.id.item_label).let { l -> List(l.childCount) { (l.getChildAt(it) as TextView).text.toString() } }
    /**
     * Pops the next started intent and names it by its short activity class plus the title of its
     * serialized "video" extra, for example "VideoDetailActivity:A". It throws when no activity
     * was started.
     */
    private fun opened() = started()!!.let { it.component!!.shortClassName.substringAfterLast('.') + ":" + (it.getSerializableExtra("video") as VideoModel).title }
    /**
     * Order of the results of vis(*tags): bottom info, ad tag, live tag, score.
     */
    private val tags = intArrayOf(R.id.bottom_info, R.id.ad_tag, R.id.live_tag, R.id.item_score)

    @Test fun bannerRowShowsCardsAndOpensDetails() {
        val rv = RecyclerView(host())
        BannerHolder(rv).setItems(listOf(video(1, "A") { cidMapper = "Sci·Adv"; updateStatus = "EP3"; score = "8.1" },
            video(3, "S"), video(99, "Ad"), video(2, "L") { isLive = true }))
        show(rv)
        val a = rv.item(0)
        // The cidMapper "Sci·Adv" is expected split at its middle dot into two labels, and the
        // card's tag is expected to hold the videoType, 1.
        assertEquals(listOf(listOf("Sci", "Adv"), "EP3", "8.1", 1), listOf(a.labels(), a.text(R.id.update_des), a.text(R.id.item_score), a.tag))
        assertEquals(listOf(VISIBLE, GONE, GONE, VISIBLE), a.vis(*tags))
        // Of the first three tags, the type 99 video shows only the ad tag, and the live video in
        // the next assert shows only the live tag.
        assertEquals(listOf(GONE, VISIBLE, GONE), rv.item(2).vis(*tags).take(3))
        assertEquals(listOf(GONE, GONE, VISIBLE), rv.item(3).vis(*tags).take(3))
        // Only the type 3 video opens ShortVideoDetailActivity; types 1, 99 and 2 all open
        // VideoDetailActivity.
        assertEquals(listOf("VideoDetailActivity:A", "ShortVideoDetailActivity:S", "VideoDetailActivity:Ad", "VideoDetailActivity:L"),
            (0..3).map { rv.item(it).performClick(); opened() })
    }

    @Test fun bannerCardRebindsCleanly() {
        val rv = RecyclerView(host())
        val h = BannerHolder(rv)
        h.setItems(listOf(video(1, "x") { cidMapper = "P·Q·R"; updateStatus = "U" }, video(1, "y"), video(1, "z")))
        show(rv)
        // The layout mode change and the second list reuse the bound views. The asserts therefore
        // check that labels, update text and score from the first binding do not carry over.
        h.setLayoutMode(3)
        h.setItems(listOf(video(2, "a") { cidMapper = "Z" }, video(3, "b") { updateStatus = "U"; score = "7" }, video(4, "c") { updateStatus = "U"; score = "5" }))
        idle()
        val (a, b, c) = (0..2).map { rv.item(it) }
        // After mode 3 the title size is expected to be 12f, and the single label Z replaces the
        // earlier P, Q and R.
        assertEquals(listOf(listOf("Z"), "", 12f), listOf(a.labels(), a.text(R.id.update_des), a.findViewById<TextView>(R.id.item_title).textSize))
        // b (type 3) has updateStatus U yet expects an empty update text with its score shown. c
        // (type 4) keeps its score text 5 but hides the score.
        assertEquals(listOf("", VISIBLE, "5", GONE, emptyList<String>()), listOf(b.text(R.id.update_des), b.vis(R.id.item_score)[0], c.text(R.id.item_score), c.vis(R.id.item_score)[0], c.labels()))
        val f = RecyclerView(host())
        FilterHolder(f).setItems(listOf(video(0, "Genre")))
        show(f)
        f.item(0).performClick()
        // A filter click is expected to start no activity, so started() gives null.
        assertEquals(listOf("Genre", null), listOf(f.item(0).text(R.id.filter_name), started()))
    }

    @Test fun moreSectionOpensItsVideos() {
        val rv = RecyclerView(host()).apply { layoutManager = LinearLayoutManager(context) }
        rv.adapter = MultiTypeAdapter().apply {
            register(MoreSection::class.java, PageMoreDelegate())
            items = listOf(MoreSection(mutableListOf(video(3, "S"), video(2, "D"))))
        }
        show(rv)
        val inner = rv.item(0) as RecyclerView
        assertEquals(listOf(RecyclerView.HORIZONTAL, "D"), listOf((inner.layoutManager as LinearLayoutManager).orientation, inner.item(1).text(R.id.more_text)))
        // Items are clicked out of order, 1 then 0, so each opened() result matches its own click.
        assertEquals(listOf("VideoDetailActivity:D", "ShortVideoDetailActivity:S"), listOf(1, 0).map { inner.item(it).performClick(); opened() })
    }

    @Test fun presentersSizeAndBindCards() {
        val parent = FrameLayout(host())
        val bp = BannerPresenter()
        val vh = bp.onCreateViewHolder(parent)
        bp.onBindViewHolder(vh, video(2, "T") { updateStatus = "E5" })
        val v = vh.view
        // Default BannerPresenter cards are expected to be 412 square with 14f titles, and the tag
        // holds videoType 2.
        assertEquals(listOf(412, 412, 14f, "T", "E5", 2), listOf(v.layoutParams.width, v.layoutParams.height, v.findViewById<TextView>(R.id.item_title).textSize, v.text(R.id.item_title), v.text(R.id.update_des), v.tag))
        bp.onBindViewHolder(vh, video(3, "T") { updateStatus = "E5" })
        val five = BannerPresenter(5).onCreateViewHolder(parent).view
        // Rebinding the same holder with a type 3 video clears update_des. BannerPresenter(5)
        // makes narrower 156 cards with 12f titles.
        assertEquals(listOf("", 156, 12f), listOf(v.text(R.id.update_des), five.layoutParams.width, five.findViewById<TextView>(R.id.item_title).textSize))
        val cp = CategoryFilterPresenter()
        val ch = cp.onCreateViewHolder(parent)
        cp.onBindViewHolder(ch, video(0, "Kids"))
        // Binding a non-video item is expected to leave the earlier "Kids" text in place.
        cp.onBindViewHolder(ch, "not a video")
        val ap = AreaSelectPresenter()
        val ah = ap.onCreateViewHolder(parent)
        ap.onBindViewHolder(ah, AreaModel().apply { code = "86"; name = "CN" })
        assertEquals(listOf(156, 66, "Kids", "86", "CN"), listOf(ch.view.layoutParams.width, ch.view.layoutParams.height, ch.view.text(R.id.filter_name), ah.view.text(R.id.area_code), ah.view.text(R.id.area_name)))
    }
}
