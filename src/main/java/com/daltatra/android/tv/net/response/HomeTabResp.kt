/*
 * A response's tab items, with versionNo at 0 until set.
 */
package com.daltatra.android.tv.net.response

import com.daltatra.android.tv.activity.model.TabItemModel
import java.io.Serializable

class HomeTabResp : Serializable {
    var list: MutableList<TabItemModel>? = null
    var versionNo = 0
}
