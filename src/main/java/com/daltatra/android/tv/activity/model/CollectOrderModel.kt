/*
 * A sort choice's name and whether it is the selected one.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class CollectOrderModel : Serializable {
    var orderName: String? = null
    var isSelected = false
}
