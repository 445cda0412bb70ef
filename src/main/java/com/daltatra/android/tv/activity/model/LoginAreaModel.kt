/*
 * The login area data: the current area and the country list.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class LoginAreaModel : Serializable {
    var current: String? = null
    var country: List<AreaModel>? = null
}
