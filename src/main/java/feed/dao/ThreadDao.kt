/*
 * A Room DAO over the Day rows of an event. Reads sort by `order` and then by date, so days with
 * equal order fall back to date order. updateOrder rewrites `order` from list positions. It also
 * replaces an event's EventDayEntity rows in one transaction through replaceItems.
 */
package feed.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import dao.BaseDao
import app.day.Day
import eventdata.DayWithEventDays as EventThreadEntity

@Dao
abstract class ThreadDao : BaseDao<Day>() {

    /**
     * Runs the same query as observeThreads.
     */
    @Query("SELECT * FROM Day WHERE eventId = :id ORDER BY `order`, date")
    abstract fun observeThreels(id: Int): Single<List<Day>>

    /**
     * Positional reorder: the id at index i gets order i.
     */
    @Transaction
    open fun updateOrder(idList: List<Int>) = idList.forEachIndexed { order, id -> setOrder(id, order) }

    @Query("UPDATE Day SET `order` = :order WHERE id = :id")
    abstract fun setOrder(id: Int, order: Int)


    @Query("SELECT id FROM Day WHERE eventId = :channelId ORDER BY `order`, date")
    abstract fun getThreadIds(channelId: Int): List<Int>

    @Transaction
    @Query("SELECT * FROM Day WHERE eventId = :id ORDER BY `order`, date")
    abstract fun observeThreadFlow(id: Int): io.reactivex.Observable<List<EventThreadEntity>>

    @Query("SELECT * FROM Day WHERE eventId = :id ORDER BY `order`, date")
    abstract fun observeThreads(id: Int): Single<List<Day>>

    /** The event's stored days, read at once. */
    @Query("SELECT * FROM Day WHERE eventId = :eventId ORDER BY `order`, date")
    abstract fun getDays(eventId: Int): List<Day>

    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    abstract fun insertItems(items: List<eventdb.EventDayEntity>)

    @Query("DELETE FROM EventDayEntity WHERE eventId = :eventId")
    abstract fun deleteItems(eventId: Int)

    /** The event's stored unavailability periods replaced by [items]. */
    @Transaction
    open fun replaceItems(eventId: Int, items: List<eventdb.EventDayEntity>) {
        // Deleting first removes stale periods, and the transaction rolls the delete back if the
        // insert fails.
        deleteItems(eventId)
        insertItems(items)
    }
}
