/*
 * Keeps the filter name text view of a page filter row, found once when the holder is created.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.xxx.ku.R

class PageFilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val filterNameView: TextView = itemView.findViewById(R.id.filter_name)
}
