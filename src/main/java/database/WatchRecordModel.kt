package database

/**
 * One locally kept play of a media: a newer play of the same media replaces the older row.
 */
class WatchRecordModel {
    var mediaId: String? = null
    var uniqueID: Int? = null
    var videoType = 0
    var title: String? = null
    var imgUrl: String? = null
    var watchTime: String? = null
    var duration: String? = null
    var normalVideo = 1
    var episodeId = 0
    var episodeTitle: String? = null
    var mediaUrl: String? = null
}
