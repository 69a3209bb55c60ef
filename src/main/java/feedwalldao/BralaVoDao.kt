package feedwalldao

import com.quaderel.data.database.RoomDB
import feedentity.BralaVoThreadWithUserAndCommentDB

/**
 * The feed wall's stored threads as the merged callbacks write them: a page of threads with their
 * authors and last comments, and a thread's like.
 */
open class BralaVoDao(private val database: RoomDB) {

    /** Stores the threads of a channel; with [replaceChannel] the channel's stored threads go first. */
    fun insertThreads(threads: List<BralaVoThreadWithUserAndCommentDB>, channelId: Int, replaceChannel: Boolean) {
        database.runInTransaction {
            if (replaceChannel) database.bralaVoThreadDao().clearChannel(channelId)
            database.sessionStore().saveUsers(threads.map { it.threadUser } + threads.mapNotNull { it.comment?.user })
            database.bralaVoThreadDao().insertComments(threads.mapNotNull { it.comment?.comment })
            database.bralaVoThreadDao().insert(threads.map { it.thread })
        }
    }

    fun updateThreadLike(threadId: Int, isLiked: Boolean, likesCounter: Int) =
        database.bralaVoThreadDao().updateLikeStatus(threadId, isLiked, likesCounter)
}
