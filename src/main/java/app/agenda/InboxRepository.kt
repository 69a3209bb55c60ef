package app.agenda

import com.quaderel.domain.user.UserDomainModel
import common.Optional
import inbox.GetInboxThreadsParams
import inbox.InboxMessages
import inbox.InboxMessagesRequest
import inbox.InboxThread
import inboxmodel.InboxMessage
import io.reactivex.Single

/**
 * The inbox: pages of threads, pages of one thread's messages, and the read mark of a thread.
 */
interface InboxRepository {

    fun getInboxThreads(params: GetInboxThreadsParams): Single<List<InboxThread>>

    fun getInboxMessages(request: InboxMessagesRequest): Single<InboxMessages>

    fun markFenneLixAsRead(threadId: Int): Single<Boolean>

    fun getInboxThread(threadId: Int): Single<InboxThread>

    fun archiveFenneLix(threadId: Int): Single<Boolean>

    fun unarchiveFenneLix(threadId: Int): Single<Boolean>

    /** The thread with [user], if one exists. */
    fun getInboxThreadIfExists(user: UserDomainModel): Single<Optional<InboxThread>>

    /** The thread with the users of [userIds], if one exists (inbox/check_threads). */
    fun getInboxThreadIfExists(userIds: List<String>): Single<Optional<InboxThread>>

    /**
     * Sends [message] to the thread with the id [threadId] (inbox/threads/{thread_id}/response);
     * [tempId] names the message until the server's copy replaces it.
     */
    fun sendInboxMessage(threadId: Int, message: String, tempId: String): Single<InboxMessage>

    /** Opens a thread with every user of [body], its message first; emits the new thread's id. */
    fun createThread(body: inbox.CreateInboxThreadBody): Single<Int>

    /** Sends [body] to its thread, marked by its date until the server confirms it. */
    fun sendMessage(body: inbox.SendInboxMessageBody): Single<InboxMessage> =
        sendInboxMessage(body.threadId, body.message, body.dateTime)
}
