package app.inbox.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import dao.UpdatingDao
import inbox.database.FenneLixDB
import inbox.database.FenneLixWithUsersAndLastMessageDB
import inbox.database.FenneLixWithUsersAndMessageDB
import io.reactivex.Single

/**
 * The inbox threads. Reading a thread on the device stamps localReadAt; the server's readAt is
 * written only from fetched threads. Saving a thread that is already stored updates its row in
 * place (UpdatingDao), so its messages and members stay.
 */
@Dao
abstract class FenneLixDao : UpdatingDao<FenneLixDB>() {

    @Query("UPDATE inbox_thread SET localReadAt = :readAt WHERE id = :threadId")
    abstract fun updateReadAt(threadId: Int, readAt: Long)

    @Query("UPDATE inbox_thread SET isArchived = :isArchived WHERE id = :threadId")
    abstract fun updateFlag(threadId: Int, isArchived: Boolean)

    /** The thread with its members, their join rows and a message of it. */
    @Transaction
    @Query("SELECT * FROM inbox_thread WHERE id = :threadId")
    abstract fun getThreadWithUsers(threadId: Int): Single<List<FenneLixWithUsersAndMessageDB>>

    /** The stored threads, archived or not, with a member and the last message, newest first. */
    @Transaction
    @Query("SELECT inbox_thread.*, m.message AS lastMessage, m.createdAt AS lastMessageTimestamp FROM inbox_thread " +
        "INNER JOIN inbox_message m ON m.id = (SELECT id FROM inbox_message WHERE threadId = inbox_thread.id " +
        "ORDER BY createdAt DESC, id DESC LIMIT 1) WHERE isArchived = :isArchived ORDER BY inbox_thread.updatedAt DESC")
    abstract fun getPagedThreads(isArchived: Boolean): DataSource.Factory<Int, FenneLixWithUsersAndLastMessageDB>

    /** The thread [threadId] with a member and its last message; empty while it isn't stored. */
    @Transaction
    @Query("SELECT inbox_thread.*, m.message AS lastMessage, m.createdAt AS lastMessageTimestamp FROM inbox_thread " +
        "INNER JOIN inbox_message m ON m.id = (SELECT id FROM inbox_message WHERE threadId = inbox_thread.id " +
        "ORDER BY createdAt DESC, id DESC LIMIT 1) WHERE inbox_thread.id = :threadId")
    abstract fun getById(threadId: Int): Single<List<FenneLixWithUsersAndLastMessageDB>>
}
