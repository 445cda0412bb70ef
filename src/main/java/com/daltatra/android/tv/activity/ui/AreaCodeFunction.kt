/*
 * Turns an area into its code as text. A null area throws.
 */
package com.daltatra.android.tv.activity.ui

import com.daltatra.android.tv.activity.model.AreaModel

internal object AreaCodeFunction : (AreaModel?) -> CharSequence {
    override fun invoke(area: AreaModel?): CharSequence {
        return area!!.code.toString()
    }
}
