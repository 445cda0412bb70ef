/*
 * Turns a RecyclerView item into a horizontal list. The holder owns a BaseQuickAdapter that passes
 * binding to bindItem, and setItems replaces the adapter's list.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A holder whose view is a horizontal row of items, each inflated from itemLayoutId.
 */
abstract class SingleRowHolder<T>(itemView: View, itemLayoutId: Int) : RecyclerView.ViewHolder(itemView) {

    val adapter = object : BaseQuickAdapter<T, BaseViewHolder>(itemLayoutId) {
        override fun convert(holder: BaseViewHolder, item: T) = bindItem(holder, item)
    }

    /**
     * The item view must be a RecyclerView; any other view throws ClassCastException here.
     */
    init {
        (itemView as RecyclerView).layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        itemView.adapter = adapter
        // Clicks reach onItemClick only while isClickable returns true, and subclasses can
        // override it to mute the row.
        adapter.setOnItemClickListener { _, _, position ->
            if (isClickable()) onItemClick(position, adapter.getItem(position))
        }
    }

    fun setItems(items: List<T>) {
        adapter.setList(items)
    }

    open fun isClickable(): Boolean = true

    abstract fun bindItem(holder: BaseViewHolder, item: T)

    abstract fun onItemClick(position: Int, item: T)
}
