/*
 * Holds the code and name text views of one area row. They are looked up once when the holder is
 * created, so binding does not search the layout again.
 */
package com.daltatra.android.tv.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.xxx.ku.R

class AreaHolder(view: View) : RecyclerView.ViewHolder(view) {
    val codeView: TextView = view.findViewById(R.id.area_code)
    val nameView: TextView = view.findViewById(R.id.area_name)
}
