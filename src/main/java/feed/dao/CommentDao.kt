/*
 * A Room DAO over EventTimeEntity rows (stored events) and the ComponentEntity rows that belong to
 * them. The relation reads return ScheduleEntity, an alias of EventWithComponents, and are marked
 * @Transaction so the event and its components are read in one consistent step. List reads follow
 * the `order` column that updateOrder sets. The insert methods store an event and replace its
 * components atomically, and removeEvents deletes events by id.
 */
package feed.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import dao.BaseDao
import eventdb.ComponentEntity
import eventdb.EventTimeEntity
import eventdata.EventWithComponents as ScheduleEntity

@Dao
abstract class CommentDao : BaseDao<EventTimeEntity>() {

    @Query("SELECT id FROM EventTimeEntity ORDER BY `order`")
    abstract fun observeCommentIds(): Single<List<Int>>

    @Transaction
    @Query("SELECT * FROM EventTimeEntity WHERE id = :threadIds")
    abstract fun observeCommentsByThread(threadIds: Int): Single<List<ScheduleEntity>>

    @Query("SELECT * FROM EventTimeEntity ORDER BY `order`")
    abstract fun observeComments(): Single<List<EventTimeEntity>>

    @Transaction
    @Query("SELECT * FROM EventTimeEntity WHERE id = :id")
    abstract fun observeComment(id: Int): io.reactivex.Observable<ScheduleEntity>

    /**
     * The same positional reorder as ChannelDao.updateOrder, applied to event rows.
     */
    @Transaction
    open fun updateOrder(idList: List<Int>) = idList.forEachIndexed { order, id -> setOrder(id, order) }

    @Query("UPDATE EventTimeEntity SET `order` = :order WHERE id = :id")
    abstract fun setOrder(id: Int, order: Int)

    @Query("SELECT id FROM EventTimeEntity ORDER BY `order`")
    abstract fun getCommentIds(): List<Int>

    @Query("SELECT * FROM EventTimeEntity WHERE id = :threadId")
    abstract fun getCommentsByThread(threadId: Int): List<EventTimeEntity>

    @Query("SELECT * FROM EventTimeEntity ORDER BY `order`")
    abstract fun observeCommentFlow(): io.reactivex.Observable<List<EventTimeEntity>>

    @Query("SELECT * FROM EventTimeEntity ORDER BY `order`")
    abstract fun observeEvents(): io.reactivex.Observable<List<EventTimeEntity>>

    @Transaction
    @Query("SELECT * FROM EventTimeEntity WHERE id = :eventId")
    abstract fun observeThreads(eventId: Int): io.reactivex.Observable<ScheduleEntity>

    /**
     * Removes only the event row. Its components are cleared separately through deleteComponents.
     */
    @Query("DELETE FROM EventTimeEntity WHERE id = :eventId")
    abstract fun deleteCommentById(eventId: Int)

    /** The stored event with its components: none when the event is not stored (not joined yet). */
    @Transaction
    @Query("SELECT * FROM EventTimeEntity WHERE id = :eventId")
    abstract fun observeChannelsByComment(eventId: Int): Single<List<ScheduleEntity>>

    @Query("DELETE FROM ComponentEntity WHERE eventId = :eventId")
    abstract fun deleteComponents(eventId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertComponents(components: List<ComponentEntity>)

    /**
     * Stores the event and replaces its stored components with the given ones.
     */
    @Transaction
    open fun insertEventWithComponents(event: EventTimeEntity, components: List<ComponentEntity>) {
        // The old components are cleared by event.id before the new list is inserted, so
        // components missing from the list are dropped. A failure rolls the whole transaction
        // back.
        insert(event)
        deleteComponents(event.id)
        insertComponents(components)
    }

    /**
     * Like insertEventWithComponents, with the components stored under the requested eventId.
     */
    @Transaction
    open fun insertEventDetails(eventId: Int, event: EventTimeEntity, components: List<ComponentEntity>) {
        insert(event)
        // Components are cleared under the eventId argument, not under event.id. If the two
        // differ, event.id's old components stay. The inserted components keep their own eventId
        // values.
        deleteComponents(eventId)
        insertComponents(components)
    }

    /**
     * Stores the fetched events; a stored event with the same id is replaced.
     */
    open fun updateFavourites(events: List<EventTimeEntity>) {
        // This write has no @Transaction. Stored events that are missing from [events] are kept;
        // removeEvents deletes them.
        insert(events)
    }

    /** Deletes the stored events with these ids. */
    @Query("DELETE FROM EventTimeEntity WHERE id IN (:eventIds)")
    abstract fun removeEvents(eventIds: List<Int>)
}
