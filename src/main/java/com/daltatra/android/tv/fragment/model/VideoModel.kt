/*
 * Serializable video data read from responses. Every field is mutable; most are null until set,
 * while videoType starts at 0 and isLive at false.
 */
package com.daltatra.android.tv.fragment.model

import database.WatchRecordModel
import java.io.Serializable

class VideoModel : Serializable {
    var mediaId: String? = null
    var uniqueID: Int? = null
    var videoType = 0
    var isLive = false
    var title: String? = null
    var imgUrl: String? = null
    var updateStatus: String? = null
    var score: String? = null
    var cidMapper: String? = null
    var normalIcon: String? = null
    var focusIcon: String? = null
    var episodeId: Int? = null
    var episodeTitle: String? = null
    var mediaUrl: String? = null
    var userId: Int? = null

    /**
     * Builds a new watch record from five fields only, so episode, URL, icon, score and user data
     * are not carried over.
     */
    fun toWatchRecordModel() = WatchRecordModel().also {
        it.mediaId = mediaId
        it.uniqueID = uniqueID
        it.videoType = videoType
        it.title = title
        it.imgUrl = imgUrl
    }
}
