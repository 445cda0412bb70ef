/*
 * Presents category filter entries as equal-width, 66dp-tall items whose width comes from the
 * screen width and column count. Binding sets the title and asks an IconBuilder for normal and
 * focused icons, which are handed to a listener bound to that holder. The context saved at first
 * creation is what the builder uses.
 */
package com.daltatra.android.tv.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.android.tv.fragment.model.VideoModel
import tv.xxx.ku.R
import utils.IconBuilder

class CategoryFilterPresenter(columnCount: Int = 5) : Presenter() {
    /**
     * The default of 5 columns subtracts SizeUtils.dp2px(180f), which is 120 plus 4 gaps of 15, and splits
     * the rest five ways. The height is fixed.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(120f + (columnCount - 1) * 15)) / columnCount.toFloat()
    /**
     * Every item view shares this one params object.
     */
    private val layoutParams = ConstraintLayout.LayoutParams(itemWidth.toInt(), SizeUtils.dp2px(66f))

    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The context is saved only once; binding later uses it with a non-null assertion.
        if (context == null) {
            context = parent.context
        }
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_row_filter_item, null)
        itemView.layoutParams = layoutParams
        return FilterHolder(itemView)
    }

    override fun onBindViewHolder(itemViewHolder: ViewHolder, item: Any) {
        // Non-VideoModel items are ignored, and the cast assumes a holder that this presenter
        // created.
        if (item !is VideoModel) return
        val holder = itemViewHolder as FilterHolder
        holder.nameView.text = item.title
        // The icon results go to an IconLoadListener wrapping this holder, so the icons arrive
        // only through that callback.
        IconBuilder(context!!).apply {
            setNormalIcon(item.normalIcon)
            setFocusIcon(item.focusIcon)
            setCallback(IconLoadListener(holder))
        }
    }


    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}

    class FilterHolder(itemView: View) : ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.filter_name)
    }

}
