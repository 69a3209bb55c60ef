/*
 * A Room DAO over ComponentEntity rows grouped by eventId, plus the Day rows of an event. Most
 * reads sort by the `order` column, and updateOrder rewrites that column from list positions. The
 * filters select on isVisibleInApp and isDefault. Single queries return one snapshot, while
 * observeChannelFlow returns an Observable that Room re-emits when the table changes.
 * updateAvailability swaps an event's days in one transaction.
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
import app.day.Day

@Dao
abstract class ChannelDao : BaseDao<ComponentEntity>() {
    @Transaction
    open fun updateOrder(idList: List<Int>) = idList.forEachIndexed { order, id -> setOrder(id, order) }

    @Query("UPDATE ComponentEntity SET `order` = :order WHERE id = :id")
    abstract fun setOrder(id: Int, order: Int)

    /**
     * Unlike the other reads, this one matches on the row's own id, not on eventId.
     */
    @Query("SELECT * FROM ComponentEntity WHERE id = :componentId")
    abstract fun observeChannels(componentId: Int): Single<List<ComponentEntity>>

    @Query("SELECT * FROM ComponentEntity WHERE eventId = :componentId AND isVisibleInApp = 1 ORDER BY `order`")
    abstract fun observeChannelsByUser(componentId: Int): Single<List<ComponentEntity>>

    @Query("SELECT * FROM ComponentEntity WHERE eventId = :componentId ORDER BY `order`")
    abstract fun observeChannelsByThread(componentId: Int): Single<List<ComponentEntity>>

    @Query("SELECT * FROM ComponentEntity WHERE eventId = :componentId AND isDefault = 1 ORDER BY `order`")
    abstract fun observeChannelsByComment(componentId: Int): Single<List<ComponentEntity>>

    @Query("SELECT id FROM ComponentEntity WHERE eventId = :componentId ORDER BY `order`")
    abstract fun getChannelIds(componentId: Int): List<Int>

    /**
     * The subquery finds the eventId of row :id, so the result holds that row's id and all its
     * siblings in order. An unknown id makes the subquery NULL, which gives an empty list.
     */
    @Query("SELECT id FROM ComponentEntity WHERE eventId = (SELECT eventId FROM ComponentEntity WHERE id = :id) ORDER BY `order`")
    abstract fun getIdsById(id: Int): List<Int>

    /**
     * Selects the rows hidden in the app (isVisibleInApp = 0).
     */
    @Query("SELECT * FROM ComponentEntity WHERE eventId = :componentId AND isVisibleInApp = 0 ORDER BY `order`")
    abstract fun observeUnreadChannels(componentId: Int): Single<List<ComponentEntity>>

    /**
     * Selects rows that are both default and visible.
     */
    @Query("SELECT * FROM ComponentEntity WHERE eventId = :componentId AND isDefault = 1 AND isVisibleInApp = 1 ORDER BY `order`")
    abstract fun observeStickyChannels(componentId: Int): Single<List<ComponentEntity>>

    /**
     * Despite its name, the parameter is compared with eventId.
     */
    @Query("SELECT * FROM ComponentEntity WHERE eventId = :channelId ORDER BY `order`")
    abstract fun observeChannelFlow(channelId: Int): io.reactivex.Observable<List<ComponentEntity>>

    @Query("SELECT * FROM ComponentEntity WHERE eventId = :eventId ORDER BY `order`")
    abstract fun getChannels(eventId: Int): Single<List<ComponentEntity>>

    @Query("SELECT * FROM ComponentEntity WHERE eventId = :eventId AND isVisibleInApp = 1 ORDER BY `order`")
    abstract fun getChannelsByEvent(eventId: Int): Single<List<ComponentEntity>>

    /**
     * Sorts by componentName first, so `order` only breaks ties between rows with the same name.
     */
    @Query("SELECT * FROM ComponentEntity WHERE eventId = :eventId ORDER BY componentName, `order`")
    abstract fun getFlowByType(eventId: Int): Single<List<ComponentEntity>>

    @Query("SELECT * FROM ComponentEntity WHERE eventId = :eventId AND isVisibleInApp = 1 ORDER BY `order`")
    abstract fun getChannelsFlowByUser(eventId: Int): Single<List<ComponentEntity>>

    /**
     * Writes to the Day table, even though this DAO is typed to ComponentEntity.
     */
    @Query("DELETE FROM Day WHERE eventId = :eventId")
    abstract fun deleteDays(eventId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDays(days: List<Day>)

    /**
     * Replaces the stored days of the event with the fetched ones.
     */
    @Transaction
    open fun updateAvailability(eventId: Int, days: List<Day>) {
        // Deleting first drops days that are no longer in the fetched list. Inside the
        // transaction, a failed insert rolls the delete back, so no event is ever left without
        // days.
        deleteDays(eventId)
        insertDays(days)
    }
}
