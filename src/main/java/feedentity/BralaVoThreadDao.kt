package feedentity

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import dao.BaseDao
import eventdb.EventTimeEntity

/**
 * The stored threads of the BralaVo channels, with their authors and last comments.
 */
@Dao
abstract class BralaVoThreadDao : BaseDao<BralaVoThreadDB>() {

    /** The threads of a channel, sticky ones first, then the newest first. */
    @Transaction
    @Query("SELECT * FROM BralaVoThreadDB WHERE channelId = :channelId ORDER BY isSticky DESC, createdAt DESC")
    abstract fun getThreads(channelId: Int): DataSource.Factory<Int, BralaVoThreadWithUserAndCommentDB>

    @Query("DELETE FROM BralaVoThreadDB WHERE channelId = :channelId")
    abstract fun clearChannel(channelId: Int)

    @Query("DELETE FROM BralaVoThreadDB WHERE id = :threadId")
    abstract fun deleteThread(threadId: Int)

    @Query("UPDATE BralaVoThreadDB SET isLiked = :isLiked, likesCounter = :likesCounter WHERE id = :threadId")
    abstract fun updateLikeStatus(threadId: Int, isLiked: Boolean, likesCounter: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertComments(comments: List<BralaVoCommentDB>)

    /** The event of the component, whose name and logo a sticky thread shows. */
    @Query("SELECT * FROM EventTimeEntity WHERE id = :eventId")
    abstract fun getEvent(eventId: Int): EventTimeEntity?

    /** Deletes the stored comment with this id. */
    @Query("DELETE FROM BralaVoCommentDB WHERE id = :commentId")
    abstract fun deleteById(commentId: Int)
}
