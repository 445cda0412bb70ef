/*
 * A home tab's id and name; MainActivity shows the name.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class TabItemModel : Serializable {
    var id: Int? = null
    var name: String? = null
}
