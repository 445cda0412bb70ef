/*
 * Orders areas by codeTel, ascending. A null codeTel sorts first, and a null area throws.
 */
package com.daltatra.android.tv.activity.ui

import com.daltatra.android.tv.activity.model.AreaModel

internal class AreaCodeTelComparator : Comparator<AreaModel?> {
    override fun compare(o1: AreaModel?, o2: AreaModel?): Int {
        return compareValues(o1!!.codeTel, o2!!.codeTel)
    }
}
