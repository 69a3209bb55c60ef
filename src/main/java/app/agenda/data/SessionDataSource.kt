/*
 * Room DAO for SocialMediaChannelDB rows grouped by componentId, with every eventId parameter
 * filtering that column; rows are read by component or by primary id and removed by primary id.
 */
package app.agenda.data

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import dao.BaseDao
import app.socialmedia.db.SocialMediaChannelDB

@Dao
abstract class SessionDataSource : BaseDao<SocialMediaChannelDB>() {

    @Query("SELECT id FROM SocialMediaChannelDB WHERE componentId = :eventId")
    abstract fun getSessionIds(eventId: Int): List<Int>

    /**
     * Deletes the channel rows whose ids are listed; an empty list removes nothing.
     */
    @Query("DELETE FROM SocialMediaChannelDB WHERE id IN (:ids)")
    abstract fun saveSessionIds(ids: List<Int>)

    /**
     * Room emits the list again whenever the table changes, so subscribers get updates without
     * querying again.
     */
    @Query("SELECT * FROM SocialMediaChannelDB WHERE componentId = :eventId ORDER BY id")
    abstract fun observeSessionTickets(eventId: Int): Observable<List<SocialMediaChannelDB>>

    /** The stored channel [id], whose name titles its news on the wall. */
    @Query("SELECT * FROM SocialMediaChannelDB WHERE id = :id")
    abstract fun getChannel(id: Int): SocialMediaChannelDB
}
