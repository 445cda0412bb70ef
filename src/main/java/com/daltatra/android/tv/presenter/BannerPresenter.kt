/*
 * Presents VideoModel banners in a leanback row. Item size comes from the screen width, the column
 * count and the height ratio, and the title style depends on whether there are two columns. The
 * context is captured when the first view holder is created and is used later to load images while
 * binding.
 */
package com.daltatra.android.tv.presenter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.android.tv.fragment.model.VideoModel
import tv.xxx.ku.R
import common.ImageLoader

class BannerPresenter(private val columnCount: Int = 2, heightRatio: Float = 1f) : Presenter() {

    /**
     * Reserves 120 plus 15 per gap between columns. The default of 2 columns subtracts
     * SizeUtils.dp2px(135f) and halves the rest.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(120f + (columnCount - 1) * 15)) / columnCount.toFloat()
    /**
     * A heightRatio of 1 gives square items and a ratio of 2 gives items half as tall as they are
     * wide.
     */
    private val itemHeight = itemWidth / heightRatio
    private val layoutParams = ConstraintLayout.LayoutParams(itemWidth.toInt(), itemHeight.toInt())
    /**
     * This stays null until onCreateViewHolder runs, so binding relies on creation having happened
     * first.
     */
    private var context: Context? = null


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        if (context == null) {
            context = parent.context
        }
        // The view is inflated without a parent, so the shared size params below are set
        // explicitly.
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_image_banner, null)
        itemView.layoutParams = layoutParams
        itemView.findViewById<TextView>(R.id.item_title).apply {
            // 设置字体大小
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            // With two columns the title is 14sp and 80dp tall; with any other count it is 12sp
            // and 50dp tall. The title's own params are changed in place.
            if (columnCount == 2) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                params.height = SizeUtils.dp2px(80f)
            } else {
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                params.height = SizeUtils.dp2px(50f)
            }

        }
        return BannerHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Items that are not VideoModel are skipped, and the cast below assumes a holder that this
        // presenter created.
        if (item !is VideoModel) return
        val holder = viewHolder as BannerHolder
        ImageLoader.loadImage(
            context!!,
            item.imgUrl,
            holder.imageView,
            scaleType = ImageView.ScaleType.CENTER
        )
        holder.titleView.text = item.title
        // Only video types 1 and 2 show the update status. Other types clear it so a recycled
        // holder does not show an old value.
        if (item.videoType == 1 || item.videoType == 2) {
            holder.updateDesView.text = item.updateStatus ?: ""
        } else {
            holder.updateDesView.text = ""
        }

        // The video type is stored as the view's tag for any code that reads it from the item
        // view.
        holder.view.tag = item.videoType
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}

    class BannerHolder(itemView: View) : FocusViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.item_image)
        val titleView: TextView = itemView.findViewById(R.id.item_title)
        val updateDesView: TextView = itemView.findViewById(R.id.update_des)
    }

}
