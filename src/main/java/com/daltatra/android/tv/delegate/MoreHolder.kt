/*
 * Holds the nested RecyclerView of a more section, looked up once per holder.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.xxx.ku.R

class MoreHolder(view: View) : RecyclerView.ViewHolder(view) {
    val recyclerView: RecyclerView = view.findViewById(R.id.more_recycler)
}
