/*
 * Serializable holder of an optional id, two texts, a Float and a current flag.
 */
package com.daltatra.android.tv.video.model

import java.io.Serializable

class FunctionItemModel : Serializable {
    var id: Int? = null
    var title: String? = null
    var des: String? = null
    var targetValue: Float? = null
    var isCurrent = false
}
