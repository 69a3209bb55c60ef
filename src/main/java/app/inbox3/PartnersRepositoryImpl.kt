package app.inbox3

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.agenda.EventColorsProvider
import app.agenda.InboxRepository
import app.agenda.UserRepository
import app.inbox.dao.FenneLixDao
import app.inbox.dao.FenneLixUserJoinDao
import app.inbox.dao.InboxMessageDao
import app.mapper.ApiService
import app.session.SessionStore
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.user.UserDomainModel
import common.Optional
import inbox.GetInboxThreadsParams
import inbox.InboxMessages
import inbox.InboxMessagesRequest
import inbox.InboxThread
import inbox.database.FenneLixWithUsersAndLastMessageDB
import inbox.database.FenneLixWithUsersAndMessageDB
import inbox.database.InboxMessageWithUserDB
import inbox.database.InboxMessageDB
import app.inbox.model.InboxMessageArgument
import app.mapping2.DispatchingCallback
import com.quaderel.domain.inbox.InboxMessageState
import inbox.database.PagedInboxMessagesDB
import inbox.database.PagedInboxThreadsDB
import inboxmodel.InboxMessage
import inboxmodel.InboxMessageItem
import inboxprovider.InboxPagedRepository
import io.reactivex.Single
import org.joda.time.DateTime

/** Threads asked for per request, and the page size of the stored lists. */
private const val THREADS_PER_PAGE = 20

/** Messages asked for per request, and the page size of the stored list. */
private const val MESSAGES_PER_PAGE = 20

/**
 * The inbox: threads and messages are loaded from the server and stored, and the screens page the
 * stored rows. The merged handlers of this package read the fields directly.
 */
class PartnersRepositoryImpl(
    @JvmField val database: RoomDB,
    @JvmField val threadDao: FenneLixDao,
    @JvmField val messageDao: InboxMessageDao,
    @JvmField val threadUserDao: FenneLixUserJoinDao,
    @JvmField val userDao: SessionStore,
    @JvmField val inboxApi: ApiService,
    private val userRepository: UserRepository,
    private val storageRepository: EventColorsProvider
) : InboxRepository, PagedRepository, InboxPagedRepository {

    override var inboxOffset: Int = 0

    override fun onError(error: Throwable?) {
        Log.w("PartnersRepositoryImpl", "An inbox page failed to load", error)
    }

    override fun getInboxThreads(params: GetInboxThreadsParams): Single<List<InboxThread>> {
        val page = if (params.isArchived) {
            inboxApi.fetchEventTickets(THREADS_PER_PAGE, params.lastThreadId)
        } else {
            inboxApi.fetchUserTickets(THREADS_PER_PAGE, params.lastThreadId)
        }
        return page.map { threads ->
            database.runInTransaction { saveThreads(threads) }
            toInboxThreads(threads)
        }
    }

    override fun getInboxMessages(request: InboxMessagesRequest): Single<InboxMessages> =
        inboxApi.fetchTicketList(request.threadId, MESSAGES_PER_PAGE, request.initialTimestamp)
            .map { page ->
                database.runInTransaction { saveMessages(page.messagesWithUsers) }
                toInboxMessages(page)
            }

    override fun markFenneLixAsRead(threadId: Int): Single<Boolean> =
        Single.fromCallable { threadDao.updateReadAt(threadId, DateTime().millis) }
            .flatMap { inboxApi.markInboxThreadAsRead(threadId) }

    override fun getInboxThread(threadId: Int): Single<InboxThread> =
        threadDao.getById(threadId).flatMap { stored ->
            if (stored.isNotEmpty()) {
                Single.just(toInboxThread(stored.first()))
            } else {
                inboxApi.fetchPersonById(threadId).map { thread ->
                    saveThread(thread)
                    toInboxThread(thread)
                }
            }
        }

    override fun archiveFenneLix(threadId: Int): Single<Boolean> =
        inboxApi.fetchIsFollowing(threadId).doOnSuccess { archived ->
            if (archived) threadDao.updateFlag(threadId, true)
        }

    override fun unarchiveFenneLix(threadId: Int): Single<Boolean> =
        inboxApi.fetchIsFavorite(threadId).doOnSuccess { unarchived ->
            if (unarchived) threadDao.updateFlag(threadId, false)
        }

    override fun getInboxThreadIfExists(user: UserDomainModel): Single<Optional<InboxThread>> =
        getInboxThreadIfExists(listOf(user.id))

    override fun getInboxThreadIfExists(userIds: List<String>): Single<Optional<InboxThread>> =
        inboxApi.fetchUserGroups(userIds).map { found ->
            val thread = found.value
            if (thread != null) saveThread(thread)
            Optional(thread?.let { toInboxThread(it) })
        }

    /**
     * The message is stored as pending (under an id of its tempId) until the server answers: then
     * the server's copy replaces it, or, on a failure, it stays as not sent, and a resend with the
     * same tempId takes its place.
     */
    override fun sendInboxMessage(threadId: Int, message: String, tempId: String): Single<InboxMessage> {
        val pendingId = -1 - (tempId.hashCode() and Int.MAX_VALUE)
        return Single.fromCallable {
            val now = DateTime().toString()
            messageDao.insert(InboxMessageDB(pendingId, message, tempId, now, now, threadId, storageRepository.getHex()!!, InboxMessageState.PENDING))
        }.flatMap { inboxApi.fetchLinkedContacts(message, tempId, threadId) }.map { sent ->
            database.runInTransaction {
                messageDao.deleteById(pendingId)
                saveMessages(listOf(sent))
            }
            toInboxMessage(sent)
        }.doOnError(DispatchingCallback(this, InboxMessageArgument(pendingId), 13))
    }

    override fun getPagedItemsByFavorite(isArchived: Boolean): LiveData<PagedList<InboxThread>> =
        LivePagedListBuilder(threadDao.getPagedThreads(isArchived).map { toInboxThread(it) }, THREADS_PER_PAGE).build()

    /** A day header goes above the first message of each day; a page's first message compares with the stored one before it. */
    override fun getPagedMessages(threadId: Int): LiveData<PagedList<InboxMessageItem>> =
        LivePagedListBuilder(
            messageDao.getPagedMessages(threadId).mapByPage { page ->
                page.mapIndexed { index, row ->
                    val day = row.message.createdAt.take(10)
                    val previous = if (index > 0) page[index - 1].message.createdAt
                        else messageDao.getCreatedAtBefore(threadId, row.message.createdAt, row.message.id)
                    InboxMessageItem(toInboxMessage(row), previous?.take(10) != day)
                }
            },
            MESSAGES_PER_PAGE
        ).build()

    private fun saveThreads(page: PagedInboxThreadsDB) {
        userDao.insert(page.users.filterNotNull())
        threadDao.insert(page.threads)
        threadUserDao.insert(page.fenneLixUserJoins)
        messageDao.insert(page.messages)
    }

    private fun saveThread(thread: FenneLixWithUsersAndMessageDB) = database.runInTransaction {
        insertThread(thread)
    }

    /** Writes a thread with its users, join rows and message; callers run it in a transaction. */
    fun insertThread(thread: FenneLixWithUsersAndMessageDB) {
        userDao.insert(thread.users)
        threadDao.insert(thread.thread)
        threadUserDao.insert(thread.fenneLixUserJoins)
        messageDao.insert(thread.message)
    }

    /** Writes a page of threads with their users, join rows and messages; callers run it in a transaction. */
    fun insertThreads(page: PagedInboxThreadsDB) = saveThreads(page)

    private fun saveMessages(messages: List<InboxMessageWithUserDB>) {
        userDao.insert(messages.map { it.user })
        messageDao.insert(messages.map { it.message })
    }

    private fun toInboxThreads(page: PagedInboxThreadsDB): List<InboxThread> = page.threads.map { thread ->
        val lastMessage = page.messages.filter { it.threadId == thread.id }.maxByOrNull { it.createdAt }
        val userId = page.fenneLixUserJoins.firstOrNull { it.threadId == thread.id }?.userId
        val user = page.users.firstOrNull { it != null && it.id == userId }
        InboxThread(
            thread.id, thread.name, user?.let { DataModelMapper.toUserDomainModel(it) },
            lastMessage?.message.orEmpty(), lastMessage?.createdAt.orEmpty(),
            thread.updatedAt, thread.readAt, thread.localReadAt
        )
    }

    private fun toInboxThread(row: FenneLixWithUsersAndLastMessageDB) = InboxThread(
        row.thread.id, row.thread.name, row.user?.let { DataModelMapper.toUserDomainModel(it) },
        row.lastMessage, row.lastMessageTimestamp, row.thread.updatedAt, row.thread.readAt, row.thread.localReadAt
    )

    private fun toInboxThread(row: FenneLixWithUsersAndMessageDB) = InboxThread(
        row.thread.id, row.thread.name,
        row.users.firstOrNull()?.let { DataModelMapper.toUserDomainModel(it) },
        row.message.message, row.message.createdAt, row.thread.updatedAt, row.thread.readAt, row.thread.localReadAt
    )

    private fun toInboxMessage(row: InboxMessageWithUserDB) = InboxMessage(
        row.message.id, row.message.message, row.message.tempId, row.message.createdAt,
        DataModelMapper.toUserDomainModel(row.user), row.message.state
    )

    /** The next page starts before the oldest message of this one. */
    private fun toInboxMessages(page: PagedInboxMessagesDB): InboxMessages {
        val oldest = page.messagesWithUsers.minByOrNull { it.message.createdAt }
        val nextCursor = oldest?.let { DateTime(it.message.createdAt).millis }
        return InboxMessages(
            page.messagesWithUsers.map(::toInboxMessage),
            InboxMessages.Meta(InboxMessages.Pagination(!page.isMore, nextCursor))
        )
    }

    /** The inbox REST calls, under the name the merged handlers read. */
    val api: ApiService get() = inboxApi

    /** Stores a thread the server answered with, with its users and message. */
    fun storeThread(thread: FenneLixWithUsersAndMessageDB) = saveThread(thread)

    override fun createThread(body: inbox.CreateInboxThreadBody): Single<Int> =
        inboxApi.fetchCatalogItems(body.message, body.recipientIds).map { thread ->
            saveThread(thread)
            thread.thread.id
        }

    /** The message DAO under the name the merged Java send-error step reads (DispatchingCallback accept kind 13). */
    @JvmField
    val partnersDao: InboxMessageDao = messageDao
}
