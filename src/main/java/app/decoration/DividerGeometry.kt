/*
 * Computes how many pixels a grid divider adds to one side of a cell, so that a divider of
 * dividerSize is shared across itemCount columns. The size is first split into a per-item
 * coefficient. useSpacing then picks one of two linear distributions over spacerIndex. The float
 * result is rounded so that exact halves go down on TOP/START and up on END/BOTTOM.
 */
package app.decoration

import com.fondesa.recyclerviewdivider.Side

import kotlin.math.roundToInt

object DividerGeometry {

    fun computeOffset(
        dividerSide: Side,
        dividerSize: Int,
        itemCount: Int,
        spacerIndex: Int,
        useSpacing: Boolean,
    ): Int {
        // For example, dividerSize 10 and itemCount 2 gives a coefficient of 5.
        val coefficient = dividerSize.toFloat() / itemCount

        // With coefficient 5 and itemCount 2, leading gives START at index 1 as 5·(2−1) = 5 and
        // END at index 0 as 15 − 5·2 = 5. Trailing gives START at index 1 as 5 and END at index 0
        // as 5·1 − 0 = 5.
        val offset = if (useSpacing) {
            leadingOffset(dividerSide, coefficient, itemCount, spacerIndex)
        } else {
            trailingOffset(dividerSide, coefficient, itemCount, spacerIndex)
        }

        return roundOffset(dividerSide, offset)
    }

    private fun isHalf(value: Float): Boolean {
        // True when the value is an integer plus 0.5. For example, 2.5 truncates to 2, and
        // (2·2+1)/2 = 2.5.
        return value == (value.toInt() * 2 + 1).toFloat() / 2
    }

    /**
     * With a half, 2.5 becomes 2 on TOP/START and 3 on END/BOTTOM. A start offset and an end
     * offset of 2.5 then add up to 5, where roundToInt would give 3 + 3 = 6.
     */
    private fun roundOffset(side: Side, offset: Float): Int = if (isHalf(offset)) {
        (if (side == Side.TOP || side == Side.START) offset.toInt() else offset.toInt() + 1)
    } else {
        offset.roundToInt()
    }

    private fun leadingOffset(
        side: Side,
        coefficient: Float,
        itemCount: Int,
        spacerIndex: Int,
    ): Float {
        // The minuend for END/BOTTOM is coefficient·(itemCount+1); the span from spacerIndex to
        // itemCount is taken away from it.
        val subtraction = coefficient * (itemCount + 1)

        return when (side) {
            Side.START, Side.TOP ->
                spanLength(spacerIndex, coefficient, itemCount)

            Side.END, Side.BOTTOM ->
                subtractSpan(spacerIndex, coefficient, itemCount, subtraction)
        }
    }

    private fun trailingOffset(
        side: Side,
        coefficient: Float,
        itemCount: Int,
        spacerIndex: Int,
    ): Float {
        // The minuend for END/BOTTOM is coefficient·(itemCount−1); coefficient·spacerIndex is
        // taken away from it.
        val subtraction = coefficient * (itemCount - 1)

        return when (side) {
            Side.START, Side.TOP ->
                stepLength(spacerIndex, coefficient)

            Side.END, Side.BOTTOM ->
                subtractStep(spacerIndex, coefficient, subtraction)
        }
    }

    private fun spanLength(spacerIndex: Int, coefficient: Float, itemCount: Int): Float =
        coefficient * (itemCount - spacerIndex)

    private fun stepLength(spacerIndex: Int, coefficient: Float): Float =
        coefficient * spacerIndex

    private fun subtractSpan(
        spacerIndex: Int,
        coefficient: Float,
        itemCount: Int,
        minuend: Float,
    ): Float = minuend - spanLength(spacerIndex, coefficient, itemCount)

    private fun subtractStep(spacerIndex: Int, coefficient: Float, minuend: Float): Float =
        minuend - stepLength(spacerIndex, coefficient)
}
