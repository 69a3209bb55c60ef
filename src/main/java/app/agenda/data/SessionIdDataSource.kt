/*
 * Room DAO over SocialMediaNewsDB rows, where componentId ties news to a component and channelId
 * ties it to a channel; it looks up ids, pages ids by creation time, builds paged news lists and
 * deletes rows.
 */
package app.agenda.data

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Single
import dao.BaseDao
import app.socialmedia.db.SocialMediaNewsDB

@Dao
abstract class SessionIdDataSource : BaseDao<SocialMediaNewsDB>() {

    @Query("SELECT id FROM SocialMediaNewsDB WHERE componentId = :eventId")
    abstract fun observeSessionIds(eventId: Int): Single<List<Int>>

    /**
     * Keyset paging: it returns up to maxLimit ids created strictly before lastTimestamp, newest
     * first, so passing the createdAt of the last item shown gives the next page; for example,
     * lastTimestamp 100 with maxLimit 20 gives the 20 newest ids created before 100.
     */
    @Query("SELECT id FROM SocialMediaNewsDB WHERE componentId = :eventId AND createdAt < :lastTimestamp ORDER BY createdAt DESC LIMIT :maxLimit")
    abstract fun getFilteredSessionIds(
        eventId: Int,
        lastTimestamp: Long,
        maxLimit: Int
    ): List<Int>

    /**
     * The sessionIds are matched against channelId, so the factory pages only the component's news
     * from the listed channels, newest first.
     */
    @Query("SELECT * FROM SocialMediaNewsDB WHERE componentId = :id AND channelId IN (:sessionIds) ORDER BY createdAt DESC")
    abstract fun getSessionTicketsById(id: Int, sessionIds: List<Int>): DataSource.Factory<Int, SocialMediaNewsDB>

    /**
     * Deletes news rows by their primary id, not by channel.
     */
    @Query("DELETE FROM SocialMediaNewsDB WHERE id IN (:ids)")
    abstract fun saveSessionIds(ids: List<Int>)

    @Query("DELETE FROM SocialMediaNewsDB WHERE componentId = :componentId")
    abstract fun deleteComponentNews(componentId: Int)

    /** The stored news of a social media component, newest first, page by page (ActionDispatcher kind 4). */
    @Query("SELECT * FROM SocialMediaNewsDB WHERE componentId = :componentId ORDER BY createdAt DESC")
    abstract fun getNewsFactory(componentId: Int): DataSource.Factory<Int, SocialMediaNewsDB>
}
