/*
 * A named row of videos; the name and the list may be null.
 */
package com.daltatra.android.tv.fragment.model

import java.io.Serializable

class RowModel : Serializable {
    var name: String? = null
    var list: MutableList<VideoModel>? = null
}
