package app.agenda

import com.quaderel.domain.user.UserDomainModel
import common.Optional
import inbox.GetInboxThreadsParams
import inbox.InboxMessages
import inbox.InboxMessagesRequest
import inbox.InboxThread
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
}
