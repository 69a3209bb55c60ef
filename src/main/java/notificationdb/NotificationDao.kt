package notificationdb

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.data.dao.NotificationListQueryFactory
import app.data.dao.NotificationListQueryV2Factory
import dao.BaseDao
import io.reactivex.Observable
import io.reactivex.Single
import notifications.model.NotificationDB

/**
 * The stored notifications, newest first. The paged lists read them through the notification list
 * queries; a notification is unread while its readAt is null.
 */
@Dao
abstract class NotificationDao(private val db: RoomDatabase) : BaseDao<NotificationDB>() {

    fun getPagedItems(): DataSource.Factory<Int, NotificationDB> =
        NotificationListQueryFactory(db, RoomSQLiteQuery.acquire("SELECT * FROM NotificationDB ORDER BY createdAtTimestamp DESC", 0))

    /**
     * Only the notifications whose type is one of types.
     */
    fun getPagedItemsByFilter(types: List<String>): DataSource.Factory<Int, NotificationDB> {
        val placeholders = types.joinToString(",") { "?" }
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM NotificationDB WHERE type IN ($placeholders) ORDER BY createdAtTimestamp DESC", types.size)
        types.forEachIndexed { index, type -> query.bindString(index + 1, type) }
        return NotificationListQueryV2Factory(db, query)
    }

    /**
     * The newest stored timestamp, or an empty list while nothing is stored.
     */
    @Query("SELECT createdAtTimestamp FROM NotificationDB ORDER BY createdAtTimestamp DESC LIMIT 1")
    abstract fun getSyncState(): Single<List<Long>>

    @Query("SELECT notification_id FROM NotificationDB WHERE readAt IS NULL")
    abstract fun observeAllIds(): Single<List<Int>>

    @Query("SELECT COUNT(*) FROM NotificationDB WHERE readAt IS NULL")
    abstract fun observeIds(): Observable<Int>

    /** Marks every unread notification as read at [readAt]. */
    @Query("UPDATE NotificationDB SET readAt = :readAt WHERE readAt IS NULL")
    abstract fun markAllAsRead(readAt: Long)

    @Query("DELETE FROM NotificationDB WHERE notification_id = :notificationId")
    abstract fun deleteById(notificationId: Int)

    @Query("DELETE FROM NotificationDB")
    abstract fun deleteAll()

    /** Marks the notifications with these ids as read at [readAt]. */
    @Query("UPDATE NotificationDB SET readAt = :readAt WHERE notification_id IN (:ids)")
    abstract fun markAsRead(ids: List<Int>, readAt: Long)
}
