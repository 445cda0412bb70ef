/*
 * Reads and writes the watch_record table of the shared LocalRecordDatabase, fetching the helper
 * from get() on every call. Rows are split by normalVideo, which the paged query and the bulk
 * delete filter on. One lazily created instance serves all callers.
 */
package database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

class WatchRecordDao private constructor() {

    /** One row per media: a newer play replaces the older one. */
    fun insert(record: WatchRecordModel) {
        // Every column is written, so a replaced row keeps nothing of the old one, and null fields
        // are stored as SQL NULL.
        val values = ContentValues().apply {
            put("mediaId", record.mediaId)
            put("uniqueID", record.uniqueID)
            put("videoType", record.videoType)
            put("title", record.title)
            put("imgUrl", record.imgUrl)
            put("watchTime", record.watchTime)
            put("duration", record.duration)
            put("normalVideo", record.normalVideo)
            put("episodeId", record.episodeId)
            put("episodeTitle", record.episodeTitle)
            put("mediaUrl", record.mediaUrl)
            // The write time, not a field of the record, sets the order of queryRecords.
            put("updateTime", System.currentTimeMillis())
        }
        // CONFLICT_REPLACE deletes the row with the same mediaId and inserts a new one, so a
        // replayed media also gets a new rowid and moves to the top.
        LocalRecordDatabase.get().writableDatabase
            .insertWithOnConflict("watch_record", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The records of one kind (1 normal video, 0 short video), newest first. */
    fun queryRecords(normalVideo: Int, limit: Int, offset: Int): MutableList<WatchRecordModel> {
        val records = mutableListOf<WatchRecordModel>()
        // The limit clause "offset,limit" is SQLite's skip-then-take form; e.g. offset 20 and
        // limit 10 give the 21st to 30th newest rows, and rowid breaks ties of equal updateTime.
        LocalRecordDatabase.get().readableDatabase.query(
            "watch_record", null, "normalVideo = ?", arrayOf(normalVideo.toString()),
            null, null, "updateTime DESC, rowid DESC", "$offset,$limit"
        ).use { c ->
            while (c.moveToNext()) {
                records.add(WatchRecordModel().apply {
                    mediaId = c.getString(c.getColumnIndexOrThrow("mediaId"))
                    uniqueID = c.getInt(c.getColumnIndexOrThrow("uniqueID"))
                    videoType = c.getInt(c.getColumnIndexOrThrow("videoType"))
                    title = c.getString(c.getColumnIndexOrThrow("title"))
                    imgUrl = c.getString(c.getColumnIndexOrThrow("imgUrl"))
                    watchTime = c.getString(c.getColumnIndexOrThrow("watchTime"))
                    duration = c.getString(c.getColumnIndexOrThrow("duration"))
                    this.normalVideo = c.getInt(c.getColumnIndexOrThrow("normalVideo"))
                    episodeId = c.getInt(c.getColumnIndexOrThrow("episodeId"))
                    episodeTitle = c.getString(c.getColumnIndexOrThrow("episodeTitle"))
                    mediaUrl = c.getString(c.getColumnIndexOrThrow("mediaUrl"))
                })
            }
        }
        // Empty when no row matches or the offset is past the end.
        return records
    }

    /** Removes every record of one kind and returns how many rows went. */
    fun clearAllWatch(normalVideo: Int): Int =
        LocalRecordDatabase.get().writableDatabase.delete("watch_record", "normalVideo = ?", arrayOf(normalVideo.toString()))

    /** Removes the record of one media and returns how many rows went. */
    fun delete(mediaId: String?): Int =
        LocalRecordDatabase.get().writableDatabase.delete("watch_record", "mediaId = ?", arrayOf(mediaId))

    companion object {
        // Created on first use and shared by every caller.
        val instance by lazy { WatchRecordDao() }
    }
}
