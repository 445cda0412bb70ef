package com.daltatra.android.tv.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import tv.xxx.ku.R

/**
 * A presenter of one text item; subclasses give its text and whether it is the chosen one.
 */
abstract class TextItemPresenter<T> : Presenter() {

    abstract fun bind(textView: TextView, item: T)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        bind(viewHolder.view as TextView, item as T)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
