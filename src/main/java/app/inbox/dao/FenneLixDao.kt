package app.inbox.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import dao.BaseDao
import inbox.database.FenneLixDB
import inbox.database.FenneLixWithUsersAndMessageDB
import io.reactivex.Single

/**
 * The inbox threads. Reading a thread on the device stamps localReadAt; the server's readAt is
 * written only from fetched threads.
 */
@Dao
abstract class FenneLixDao : BaseDao<FenneLixDB>() {

    @Query("UPDATE inbox_thread SET localReadAt = :readAt WHERE id = :threadId")
    abstract fun updateReadAt(threadId: Int, readAt: Long)

    @Query("UPDATE inbox_thread SET isArchived = :isArchived WHERE id = :threadId")
    abstract fun updateFlag(threadId: Int, isArchived: Boolean)

    /** The thread with its members, their join rows and a message of it. */
    @Transaction
    @Query("SELECT * FROM inbox_thread WHERE id = :threadId")
    abstract fun getThreadWithUsers(threadId: Int): Single<List<FenneLixWithUsersAndMessageDB>>
}
