/*
 * Room DAO for profile tags, keyed by event id. observeTags streams one event's tags sorted by
 * name, and replaceTags swaps an event's whole tag set in a single transaction.
 */
package profile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import dao.BaseDao
import io.reactivex.Observable
import users.ProfileTagRecord

/**
 * The profile tags of each event. Fetched tags replace the stored ones of their event.
 */
@Dao
abstract class ProfileTagDaoImpl : BaseDao<ProfileTagRecord>() {

    @Query("SELECT * FROM ProfileTagRecord WHERE eventId = :eventId ORDER BY name")
    abstract fun observeTags(eventId: Int): Observable<List<ProfileTagRecord>>

    @Query("DELETE FROM ProfileTagRecord WHERE eventId = :eventId")
    abstract fun deleteTags(eventId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTags(tags: List<ProfileTagRecord>)

    /**
     * Deleting first drops tags that are no longer fetched, which REPLACE alone would keep; an
     * empty list leaves the event with no tags.
     */
    @Transaction
    open fun replaceTags(eventId: Int, tags: List<ProfileTagRecord>) {
        deleteTags(eventId)
        insertTags(tags)
    }
}
