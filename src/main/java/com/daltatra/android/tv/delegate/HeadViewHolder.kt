/*
 * Caches the title, image and tip views of a section header, so binding code can set them without
 * repeated findViewById lookups.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.xxx.ku.R

class HeadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.header_title)
    val imageView: ImageView = view.findViewById(R.id.header_image)
    val tipView: TextView = view.findViewById(R.id.header_tip)
}
