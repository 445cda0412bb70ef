/*
 * Renders a MoreSection as a horizontal strip of titles. onCreateViewHolder inflates the layout
 * and sets a horizontal LinearLayoutManager once per holder. onBindViewHolder gives the nested
 * list a new adapter over the section's items and opens each clicked item through VideoRouter.
 */
package com.daltatra.android.tv.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.VideoRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.daltatra.android.tv.fragment.model.VideoModel
import model.MoreSection
import tv.xxx.ku.R

class PageMoreDelegate : ItemViewBinder<MoreSection, MoreHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MoreHolder {
        val v = inflater.inflate(R.layout.layout_page_more, parent, false)
        val holder = MoreHolder(v)
        // The layout manager is set at creation rather than on bind because a recycled holder
        // keeps it.
        holder.recyclerView.layoutManager = LinearLayoutManager(parent.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        return holder
    }

    override fun onBindViewHolder(holder: MoreHolder, item: MoreSection) {
        val data = item.items
        val adapter = object : BaseQuickAdapter<VideoModel, BaseViewHolder>(R.layout.layout_page_more_item, data) {
            override fun convert(
                holder: BaseViewHolder,
                item: VideoModel
            ) {
                holder.setText(R.id.more_text, item.title)
            }
        }
        // position indexes the same item.items list the adapter was given, so a click opens the
        // video shown at that place.
        adapter.setOnItemClickListener { _, v, position ->
            VideoRouter.open(v.context, item.items[position])
        }
        holder.recyclerView.adapter = adapter
    }
}
