/*
 * Builds the player menu's option rows for subtitle style, playback speed and danmaku size. Each
 * public binder parses an asset JSON list into FunctionItemModel entries and flags as current the
 * entry that matches the stored preference or the current speed. It then passes the list to the
 * shared grid binder. That binder attaches a click handler that picks its action from the item's
 * id range, stores the choice where needed, tells the menu's listener, and then hides the menu. It
 * also moves the grid's selection to the flagged entry.
 */
package com.daltatra.android.tv.video.cover

import androidx.leanback.widget.ArrayObjectAdapter

import common.AssetReader

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.imp.PlayerListener
import com.daltatra.android.tv.presenter.ClarityPresenter
import com.daltatra.android.tv.video.model.FunctionItemModel
import com.daltatra.android.tv.widget.BaseHorizontalGridView

import app.common.AppPreferences

import tv.xxx.ku.R

/**
 * A menu must expose its listener and a way to close itself, because the shared click handler
 * needs both after every choice.
 */
interface PlayerMenu {
    val listener: PlayerListener?
    fun hide()
    fun setOnPlayerSelectedListener(listener: PlayerListener)

    abstract class MenuBinder {
        companion object {
            @JvmStatic
            fun bindSubtitleGrid(
                menu: PlayerMenu,
                styleGrid: BaseHorizontalGridView
            ) {
                val subtitles = GsonUtils.fromJson<List<FunctionItemModel>>(
                    AssetReader.readText(
                        styleGrid.context, "player_subtitle.json"
                    ), object : TypeToken<List<FunctionItemModel?>?>() {}.type
                )
                // Falls back to "default" when no style is stored, the same fallback key
                // SubtitleCover uses when it first builds its view.
                val selectedSubtitle = AppPreferences.getStorage().getString("subtitleStyle", "default")

                for (subtitle in subtitles) {
                    // Matched on des because the click handler stores des under "subtitleStyle";
                    // there is no break, so if several entries share a des, all are flagged and
                    // bindGrid selects the last one.
                    if (subtitle.des == selectedSubtitle) {
                        subtitle.isCurrent = true
                    }
                }

                bindGrid(menu, styleGrid, subtitles)
            }

            @JvmStatic
            fun bindSpeedGrid(
                menu: PlayerMenu,
                speedGrid: BaseHorizontalGridView,
                currentSpeed: Float
            ) {

                val speedList: List<FunctionItemModel> = GsonUtils.fromJson(
                    AssetReader.readText(
                        speedGrid.context, "player_speed.json"
                    ), object : TypeToken<List<FunctionItemModel?>?>() {}.type
                )

                for (model in speedList) {
                    // Uses exact float equality, so a speed of 1.25f only matches an entry whose
                    // targetValue parsed to the same float; if nothing matches, no entry is
                    // flagged and the grid keeps its default selection.
                    if (model.targetValue == currentSpeed) {
                        model.isCurrent = true
                        break
                    }
                }

                bindGrid(menu, speedGrid, speedList)
            }

            @JvmStatic
            fun bindBarrageGrid(
                menu: PlayerMenu,
                barrageGrid: BaseHorizontalGridView
            ) {

                val barrageList = GsonUtils.fromJson<List<FunctionItemModel>>(
                    AssetReader.readText(
                        barrageGrid.context, "player_barrage.json"
                    ), object : TypeToken<List<FunctionItemModel?>?>() {}.type
                )

                // Matched on title because the click handler stores title, not des, under
                // "switchTitle"; the fallback is the small-size string resource.
                val selectedTitle = AppPreferences.getStorage().getString(
                    "switchTitle", StringUtils.getString(R.string.small_danmaku_size)
                )

                for (model in barrageList) {
                    if (model.title == selectedTitle) {
                        model.isCurrent = true
                    }
                }

                bindGrid(menu, barrageGrid, barrageList)
            }

            private fun bindGrid(
                menu: PlayerMenu,
                grid: BaseHorizontalGridView,
                items: List<FunctionItemModel>
            ) {
                val objectAdapter = ArrayObjectAdapter(ClarityPresenter())
                objectAdapter.addAll(0, items)
                val bridgeAdapter = ItemClickBridgeAdapter(objectAdapter)
                bridgeAdapter.setOnItemClickListener { _, item, _, _ ->
                    val model = item as FunctionItemModel
                    // Item id ranges select the action: 400+ subtitle style, 300+ danmaku size, 200+ target value
                    model.run {
                        when {
                            // The checks run from the highest threshold down, so id 405 reaches
                            // only the subtitle branch, 310 the danmaku branch and 250 the speed
                            // branch; an id below 200 does nothing but still closes the menu, and
                            // a null id throws here.
                            id!! >= 400 -> {
                                AppPreferences.getStorage().put("subtitleStyle", des!!)
                                menu.listener?.onTitleChanged(des!!)
                            }

                            id!! >= 300 -> {
                                // des holds the scale as text, so "0.8" becomes 0.8f; a
                                // non-numeric des makes toFloat throw, and a null des skips the
                                // branch, leaving both preferences unchanged.
                                des?.let { scaleText ->
                                    val scale = scaleText.toFloat()
                                    AppPreferences.getStorage().put("switchTitle", title)
                                    AppPreferences.getStorage().put("danmakuScale", scale)
                                    menu.listener?.onDanmakuScaleChanged(scale)
                                }
                            }

                            id!! >= 200 -> {
                                // Speed is not saved to preferences here; a null targetValue falls
                                // back to normal speed, 1f.
                                menu.listener?.onSpeedChanged(targetValue ?: 1f)
                            }

                            else -> {}
                        }
                    }
                    // Runs after every click, whichever branch ran.
                    menu.hide()
                }
                grid.adapter = bridgeAdapter
                // Runs after the adapter is attached; when several items are flagged, the last
                // index wins.
                items.forEachIndexed { index, model ->
                    if (model.isCurrent) {
                        grid.selectedPosition = index
                    }
                }
            }
        }
    }
}
