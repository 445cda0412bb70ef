/*
 * Keeps the text view shown when a list has no records, found once when the holder is created.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.xxx.ku.R

class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val emptyText: TextView = itemView.findViewById(R.id.tv_history_record_no_data)
}
