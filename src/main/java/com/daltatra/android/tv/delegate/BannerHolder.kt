/*
 * Binds a VideoModel into an image banner card and opens the matching screen on click. videoType
 * picks the click target: 99 goes through VideoRouter, 3 opens the short video screen, and
 * anything else opens the detail screen. It also picks the overlays: live items show only the live
 * tag, type 99 only the ad tag, and the rest the bottom info with update text, score and category
 * labels. layoutMode only sets the title size.
 */
package com.daltatra.android.tv.delegate

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import common.ImageLoader
import common.VideoRouter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.android.tv.activity.ui.ShortVideoDetailActivity
import com.daltatra.android.tv.activity.ui.VideoDetailActivity
import com.daltatra.android.tv.fragment.model.VideoModel
import tv.xxx.ku.R

class BannerHolder(itemView: View) : SingleRowHolder<VideoModel>(itemView, R.layout.layout_image_banner) {

    /**
     * Values up to 2 give a 14sp title and larger values 12sp, with 2 as the default.
     */
    private var layoutMode = 2

    override fun onItemClick(position: Int, item: VideoModel) {
        when (item.videoType) {
            99 -> VideoRouter.open(itemView.context, item)
            3 -> ShortVideoDetailActivity.launcher.start(itemView.context, item)
            else -> VideoDetailActivity.launcher.start(itemView.context, item)
        }
    }

    fun setLayoutMode(layoutMode: Int) {
        this.layoutMode = layoutMode
    }

    override fun bindItem(
        holder: BaseViewHolder,
        item: VideoModel
    ) {
        val poster = holder.getView<ImageView>(R.id.item_image)
        val title = holder.getView<TextView>(R.id.item_title)
        val score = holder.getView<TextView>(R.id.item_score)
        val label = holder.getView<LinearLayout>(R.id.item_label)
        val bottom = holder.getView<LinearLayout>(R.id.bottom_info)
        val adTag = holder.getView<ImageView>(R.id.ad_tag)
        val liveTag = holder.getView<ImageView>(R.id.live_tag)

        // Holders are recycled, so labels added for a previous item must be removed before new
        // ones are built.
        label.removeAllViews()

        ImageLoader.loadImage(itemView.context, item.imgUrl, poster, scaleType = ImageView.ScaleType.CENTER)

        holder.setText(R.id.item_title, item.title)
        // isLive is checked first, so a live item of type 99 shows the live tag, not the ad tag.
        if (item.isLive) {
            bottom.visibility = View.GONE
            adTag.visibility = View.GONE
            liveTag.visibility = View.VISIBLE
        } else if (item.videoType == 99) {
            bottom.visibility = View.GONE
            adTag.visibility = View.VISIBLE
            liveTag.visibility = View.GONE
        } else {
            bottom.visibility = View.VISIBLE
            adTag.visibility = View.GONE
            liveTag.visibility = View.GONE

            // Only types 1 and 2 show update status, and a null status becomes empty text. Other
            // types get empty text so a recycled view does not keep an old value.
            if (item.videoType == 1 || item.videoType == 2) {
                holder.setText(R.id.update_des, item.updateStatus ?: "")
            } else {
                holder.setText(R.id.update_des, "")
            }

            holder.setText(R.id.item_score, item.score)
            // The score is set for every type but hidden above type 3, for example for type 4.
            if (item.videoType > 3) {
                score.visibility = View.GONE
            } else {
                score.visibility = View.VISIBLE
            }

            val cidMapper = item.cidMapper
            if (!cidMapper.isNullOrEmpty()) {
                // A value such as A·B gives two small labels, each with a 5dp right margin and 2dp
                // by 1dp padding.
                val labels = cidMapper.split("·")
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.rightMargin = SizeUtils.dp2px(5f)
                val v = SizeUtils.dp2px(1f)
                val h = SizeUtils.dp2px(2f)
                for (s in labels) {
                    val textView = TextView(itemView.context)
                    textView.setTextColor(ColorUtils.getColor(R.color.white_60))
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                    textView.setBackgroundResource(R.color.black_50)
                    textView.setPadding(h, v, h, v)
                    textView.text = s
                    label.addView(textView, params)
                }
            }
        }

        holder.itemView.tag = item.videoType

        if (layoutMode <= 2) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }
}
