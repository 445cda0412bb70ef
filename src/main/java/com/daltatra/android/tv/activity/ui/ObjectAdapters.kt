package com.daltatra.android.tv.activity.ui

import androidx.leanback.widget.ArrayObjectAdapter

/** The adapter's items, in order. */
val ArrayObjectAdapter.items: List<Any?>
    get() = unmodifiableList()

/** Adds the items at the end. */
fun ArrayObjectAdapter.addAll(items: Collection<*>) = addAll(size(), items)
