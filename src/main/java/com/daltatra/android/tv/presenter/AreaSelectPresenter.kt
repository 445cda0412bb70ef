/*
 * Lays out area entries in a leanback grid. Every item gets the same computed width and a fixed
 * 80dp height, and its code and name text fields are filled from an AreaModel.
 */
package com.daltatra.android.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.android.tv.activity.model.AreaModel
import tv.xxx.ku.R

class AreaSelectPresenter(columns:Float = 4f, spacing: Int = 20) : Presenter() {
    // 假设有4列
    private val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px((columns - 1) * spacing)) / columns
    /**
     * Every item view receives this one LayoutParams object, so any change to it affects them all.
     * For example, on a 1920px screen at density 1 with the defaults, the width is (1920 − 60) / 4
     * = 465px.
     */
    private val itemLayoutParams = ConstraintLayout.LayoutParams(itemWidth.toInt(), SizeUtils.dp2px(80f))
    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val itemView =
            LayoutInflater.from(parent?.context).inflate(R.layout.layout_area_select, parent, false)
        itemView.layoutParams = itemLayoutParams
        return AreaSelectViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Anything other than an AreaModel bound to this presenter's holder is left unbound, and
        // the recycled view keeps its old text.
        if (viewHolder is AreaSelectViewHolder && item is AreaModel) {
            viewHolder.codeView.text = item.code
            viewHolder.nameView.text = item.name
        }
    }

    class AreaSelectViewHolder(itemView: View) : ViewHolder(itemView) {
        var codeView: TextView = itemView.findViewById(R.id.area_code)
        var nameView: TextView = itemView.findViewById(R.id.area_name)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }
}
