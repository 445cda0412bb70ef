/*
 * A single SQLite helper, created lazily from the application context, holding one watch_record
 * table keyed by mediaId. It uses schema version 1 with an empty upgrade step.
 */
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils

/**
 * The device's own store of watch records, kept for users who are not logged in.
 */
class LocalRecordDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "local_record.db", null, 1) {

    /**
     * mediaId as primary key is what lets the DAO's replace-on-conflict keep one row per media.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE watch_record (mediaId TEXT PRIMARY KEY, uniqueID INTEGER, videoType INTEGER," +
                " title TEXT, imgUrl TEXT, watchTime TEXT, duration TEXT, normalVideo INTEGER," +
                " episodeId INTEGER, episodeTitle TEXT, mediaUrl TEXT, updateTime INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        /**
         * Guarded by the synchronized get(), so concurrent first calls create only one helper.
         */
        private var database: LocalRecordDatabase? = null

        /** The store of the running application. */
        @Synchronized
        fun get(): LocalRecordDatabase = database ?: LocalRecordDatabase(Utils.getApp()).also { database = it }

        fun getDao(): WatchRecordDao = WatchRecordDao.instance
    }
}
