/*
 * Receives one AreaModel through onAreaSelected; implementers decide what to do with it.
 */
package com.daltatra.android.tv.imp

import com.daltatra.android.tv.activity.model.AreaModel

interface AreaSelectListener {
    fun onAreaSelected(areaModel: AreaModel)
}
