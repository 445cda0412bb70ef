/*
 * Copies the shared fields of each watch record into a new VideoModel, keeping the list order.
 * watchTime, duration and normalVideo are not copied.
 */
package util

import com.daltatra.android.tv.fragment.model.VideoModel
import database.WatchRecordModel

/**
 * Turns stored watch records back into the videos that the rows show.
 */
object RecordConverter {

    fun convert(records: List<*>): MutableList<VideoModel> = records.map {
        // Throws ClassCastException if any element is not a WatchRecordModel.
        val record = it as WatchRecordModel
        VideoModel().apply {
            mediaId = record.mediaId
            uniqueID = record.uniqueID
            videoType = record.videoType
            title = record.title
            imgUrl = record.imgUrl
            episodeId = record.episodeId
            episodeTitle = record.episodeTitle
            mediaUrl = record.mediaUrl
        }
    }.toMutableList()
}
