package app.data.dao

import androidx.paging.DataSource
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import notifications.model.NotificationDB

/**
 * Pages the stored notifications that query selects; each page is a new NotificationListQuery on
 * the NotificationDB table.
 */
class NotificationListQueryFactory(
    private val db: RoomDatabase,
    private val query: RoomSQLiteQuery
) : DataSource.Factory<Int, NotificationDB>() {

    override fun create(): DataSource<Int, NotificationDB> = NotificationListQuery(this, db, query, false, "NotificationDB")
}
