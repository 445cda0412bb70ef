/*
 * Returns the size a grid divider takes on one side of a cell. Dividers on the grid's outer edges
 * keep their full size. Dividers between cells along the scroll direction go wholly to the bottom
 * or end side. Dividers across the span direction are split between neighbouring cells by
 * DividerGeometry, using the span count and the cell's span index.
 */
package app.decoration

import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid
import com.fondesa.recyclerviewdivider.Side

/**
 * A [DividerSizeProvider] that spreads the size of a divider over the cells of a grid.
 *
 * [useSpacing] selects which of the two distributions of [DividerGeometry] is used.
 */
class GridDividerOffsetProvider(private val useSpacing: Boolean) : DividerSizeProvider {

    override fun getSize(
        grid: Grid,
        divider: Divider,
        dividerSide: Side,
        originalSize: Int
    ): Int {
        val isSpecialDivider = divider.isTopDivider || divider.isBottomDivider || divider.isStartDivider || divider.isEndDivider

        if (isSpecialDivider) {
            return originalSize
        }

        val orientation = grid.orientation
        val isTopForVertical = orientation.isVertical && dividerSide == Side.TOP
        val isStartForHorizontal = orientation.isHorizontal && dividerSide == Side.START
        // In a vertical grid the top side gets 0 and the bottom side the full size, so the gap
        // between rows is counted once. Horizontal grids do the same with start and end.
        if (isTopForVertical || isStartForHorizontal) {
            return 0
        }

        val isBottomForVertical = orientation.isVertical && dividerSide == Side.BOTTOM
        val isEndForHorizontal = orientation.isHorizontal && dividerSide == Side.END
        if (isBottomForVertical || isEndForHorizontal) {
            return originalSize
        }

        val count = grid.spanCount
        // The END/BOTTOM side uses the index before this cell. For example, span index 2 gives 2
        // for START/TOP and 1 for END/BOTTOM.
        val index = resolveSideIndex(divider, dividerSide)

        return DividerGeometry.computeOffset(dividerSide, originalSize, count, index, useSpacing)
    }

    private fun resolveSideIndex(divider: Divider, dividerSide: Side): Int = when (dividerSide) {
        Side.START, Side.TOP -> divider.spanIndex
        Side.END, Side.BOTTOM -> divider.spanIndex - 1
    }
}
