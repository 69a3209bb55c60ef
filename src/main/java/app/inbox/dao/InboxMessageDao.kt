package app.inbox.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.quaderel.domain.inbox.InboxMessageState
import dao.BaseDao
import inbox.database.InboxMessageDB
import inbox.database.InboxMessageWithUserDB

/**
 * The messages of the inbox threads, written through the inherited inserts.
 */
@Dao
abstract class InboxMessageDao : BaseDao<InboxMessageDB>() {

    /** The messages of the thread [threadId] with their senders, oldest first. */
    @Transaction
    @Query("SELECT * FROM inbox_message WHERE threadId = :threadId ORDER BY createdAt ASC, id ASC")
    abstract fun getPagedMessages(threadId: Int): DataSource.Factory<Int, InboxMessageWithUserDB>

    /** When the message just before the one at [createdAt] with [id] was written, in the order above; null for the first. */
    @Query("SELECT createdAt FROM inbox_message WHERE threadId = :threadId AND (createdAt < :createdAt OR (createdAt = :createdAt AND id < :id)) ORDER BY createdAt DESC, id DESC LIMIT 1")
    abstract fun getCreatedAtBefore(threadId: Int, createdAt: String, id: Int): String?

    @Query("UPDATE inbox_message SET state = :state WHERE id = :messageId")
    abstract fun updateState(messageId: Int, state: InboxMessageState)

    /** Removes the message stored under [messageId], such as a pending message the server has answered for. */
    @Query("DELETE FROM inbox_message WHERE id = :messageId")
    abstract fun deleteById(messageId: Int)
}
