/*
 * Shows a filter row with the item's title and opens the filter screen for that item on click.
 * isClickable is overridden to return false, and binding sets only the filter name text.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.android.tv.activity.ui.VideoFilterActivity
import com.daltatra.android.tv.fragment.model.VideoModel
import tv.xxx.ku.R

class FilterHolder(itemView: View) : SingleRowHolder<VideoModel>(itemView, R.layout.layout_row_filter_item) {

    override fun isClickable(): Boolean = false

    override fun onItemClick(position: Int, item: VideoModel) {
        VideoFilterActivity.launcher.start(itemView.context, item)
    }

    override fun bindItem(
        holder: BaseViewHolder,
        item: VideoModel
    ) {
        holder.setText(R.id.filter_name, item.title)
    }
}
