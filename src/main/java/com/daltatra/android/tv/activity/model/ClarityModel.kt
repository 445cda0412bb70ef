/*
 * One playable stream; VideoBaseActivity plays the first list entry's mediaUrl.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class ClarityModel : Serializable {
    var episodeId: Int? = null
    var episodeTitle: String? = null
    var mediaUrl: String? = null
}
