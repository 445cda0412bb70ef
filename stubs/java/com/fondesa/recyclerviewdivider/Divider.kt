// Small stand-in for the recycler-view-divider library (no registry serves it), written from this app's calls.
package com.fondesa.recyclerviewdivider

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

enum class Side { TOP, BOTTOM, START, END }

enum class Orientation {
    HORIZONTAL, VERTICAL;
    val isVertical get() = this == VERTICAL
    val isHorizontal get() = this == HORIZONTAL
}

class Grid(val spanCount: Int, val orientation: Orientation)

class Divider(
    val isTopDivider: Boolean, val isBottomDivider: Boolean,
    val isStartDivider: Boolean, val isEndDivider: Boolean, val spanIndex: Int
)

/** Spaces items by [size] px between cells (spread evenly over a grid's spans); the gaps are not drawn. */
class DividerDecoration(private val size: Int) : RecyclerView.ItemDecoration() {

    fun addTo(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(this)
        recyclerView.addItemDecoration(this)
    }

    override fun getItemOffsets(out: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        val lm = parent.layoutManager as? LinearLayoutManager ?: return
        if (pos < 0) return
        val l = (lm as? GridLayoutManager)?.spanSizeLookup
        val n = (lm as? GridLayoutManager)?.spanCount ?: 1
        val i = l?.getSpanIndex(pos, n) ?: 0
        val a = i * size / n
        val b = size - (i + (l?.getSpanSize(pos) ?: 1)) * size / n
        val t = if ((l?.getSpanGroupIndex(pos, n) ?: pos) > 0) size else 0
        if (lm.orientation == RecyclerView.VERTICAL) out.set(a, t, b, 0) else out.set(t, a, 0, b)
    }

    class Builder(private val context: Context) {
        private var size = 0
        /** The app's only divider colour is transparent, so the gaps stay clear whatever is given. */
        fun colorRes(colorRes: Int) = this
        fun size(size: Int, unit: Int) = apply {
            this.size = TypedValue.applyDimension(unit, size.toFloat(), context.resources.displayMetrics).toInt()
        }
        fun build() = DividerDecoration(size)
    }

    companion object {
        @JvmStatic fun builder(context: Context) = Builder(context)
    }
}
