package com.daltatra.android.tv.video.cover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil

import com.daltatra.android.tv.databinding.LayoutTvMenuCoverBinding
import com.daltatra.android.tv.imp.PlayerListener
import com.daltatra.android.tv.video.player.VideoPlayer
import tv.xxx.ku.R

/** Under "cover_menu": subtitle, speed and danmaku grids, shown while the group value "event_show_menu" is true. */
class TvMenuCover(context: Context) : BaseCover(context), PlayerMenu {
    private lateinit var binding: LayoutTvMenuCoverBinding
    override var listener: PlayerListener? = null
        private set

    override fun setOnPlayerSelectedListener(listener: PlayerListener) { this.listener = listener }

    // Inflated for a FrameLayout, so the menu keeps its layout params (at the player's bottom).
    override fun onCreateCoverView(context: Context): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_tv_menu_cover, FrameLayout(context), false)
        return binding.root.also { it.visibility = View.GONE }
    }

    override fun getEventNames() = arrayOf("event_show_menu")

    override fun onValueUpdate(key: String?, value: Any?) = if (value == true) show() else hide()

    // Bound at each showing, so the grids mark the current choices.
    private fun show() {
        PlayerMenu.MenuBinder.bindSubtitleGrid(this, binding.subtitleGrid)
        PlayerMenu.MenuBinder.bindSpeedGrid(this, binding.speedGrid, groupValue?.get(VideoPlayer.KEY_SPEED) as? Float ?: 1f)
        PlayerMenu.MenuBinder.bindBarrageGrid(this, binding.barrageGrid)
        view.visibility = View.VISIBLE
        binding.subtitleGrid.requestFocus()
    }

    override fun hide() { view.visibility = View.GONE }
}
