/*
 * Adds item clicks to leanback's ItemBridgeAdapter through two kinds of listener. Each kind has
 * its own field, is set by its own overload and is replaced by the next call.
 */
package com.daltatra.android.tv.adapter

import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener

/**
 * An ItemBridgeAdapter that reports clicks on its items.
 */
class ItemClickBridgeAdapter(adapter: ObjectAdapter) : ItemBridgeAdapter(adapter) {

    interface OnItemClickListener {
        fun onItemClick(viewHolder: ViewHolder?)
    }

    private var itemViewClickedListener: OnItemViewClickedListener? = null
    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemViewClickedListener) {
        itemViewClickedListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Each created holder's view gets one click handler. Both listeners run if set: the row-style
     * one first, with null row arguments.
     */
    override fun onCreate(viewHolder: ViewHolder) {
        viewHolder.itemView.setOnClickListener {
            itemViewClickedListener?.onItemClicked(viewHolder.viewHolder, viewHolder.item, null, null)
            itemClickListener?.onItemClick(viewHolder)
        }
    }
}
