package app.data.dao

import androidx.paging.DataSource
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import notifications.model.NotificationDB

/**
 * Pages the stored notifications that a filtered query selects, through NotificationListQueryV2.
 */
class NotificationListQueryV2Factory(
    private val db: RoomDatabase,
    private val query: RoomSQLiteQuery
) : DataSource.Factory<Int, NotificationDB>() {

    override fun create(): DataSource<Int, NotificationDB> = NotificationListQueryV2(this, db, query, false, "NotificationDB")
}
