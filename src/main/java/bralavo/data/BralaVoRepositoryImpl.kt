/*
 * Keeps a component's BralaVo channels and threads in step with the server and serves them from
 * the database. Each write goes out through remoteSource, and doOnSuccess stores the result in
 * Room before the Single emits downstream. The readers query only the DAOs:
 * checkComponentDataIsLoaded and observeBralaVoChannels read channels, and getBralaVoThreads pages
 * the stored threads. storeThreads is the shared write path for threads with their users and last
 * comments, and the post, edit, single-thread and paged loads all go through it.
 */
package bralavo.data

import androidx.paging.DataSource
import app.agenda.BralaVoRepository
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.mapper.ApiService
import bralavo.BralaVoThread
import bralavo.domain.body.DeleteBralaVoChannelDomainBody
import bralavo.domain.body.DeleteBralaVoThreadDomainBody
import bralavo.domain.body.EditBralaVoThreadDomainBody
import bralavo.domain.body.GetBralaVoThreadDomainBody
import bralavo.domain.body.GetBralaVoThreadsDomainBody
import bralavo.domain.body.LoadBralaVoDomainBody
import bralavo.domain.body.LoadBralaVoThreadsDomainBody
import bralavo.domain.body.ObserveBralaVoChannelsDomainBody
import bralavo.domain.body.PostBralaVoThreadDomainBody
import bralavo.domain.body.UpdateBralaVoThreadLikeStatusDomainBody
import channel.ChannelItem
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.bralavo.model.BralaVoThreadDomainModel
import eventdb.EventTimeEntity
import feed.Comment
import feedentity.BralaVoInsertModelWithMeta
import feedentity.BralaVoThreadWithUserAndCommentDB
import io.reactivex.Single

/**
 * The channels of the BralaVoComponent: fetched through the REST client and kept in the channels
 * table of the database.
 */
class BralaVoRepositoryImpl(
    private val remoteSource: ApiService,
    private val database: RoomDB
) : BralaVoRepository {

    // The component's data counts as loaded once a channel of it is stored.
    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        database.bralaVoChannelDao().getChannels(body.component.id).map { it.isNotEmpty() }

    /**
     * The fetched channels replace the component's stored ones in one transaction. The threads of
     * a channel are fetched page by page when the channel is opened.
     */
    override fun loadBralaVo(body: LoadBralaVoDomainBody): Single<Boolean> =
        remoteSource.fetchSponsorList(body.eventId, body.componentId)
            .doOnSuccess { channels ->
                database.runInTransaction {
                    // Clearing and inserting in one transaction means readers never see the old
                    // and new channel lists mixed, or an empty table between the two steps. A
                    // channel missing from the fetched list is gone from the store afterwards.
                    database.bralaVoChannelDao().clearCache(body.componentId)
                    database.bralaVoChannelDao().insert(channels)
                }
            }
            .map { true }

    /**
     * Reads the stored channels once, not as a stream, and keeps only the id and name of each.
     */
    override fun observeBralaVoChannels(body: ObserveBralaVoChannelsDomainBody): Single<List<ChannelItem>> =
        database.bralaVoChannelDao().getChannels(body.componentId)
            .map { channels -> channels.map { ChannelItem(it.id, it.name) } }

    // The event is read once, on the paging thread, for the sticky threads' author and avatar.
    override fun getBralaVoThreads(body: GetBralaVoThreadsDomainBody): DataSource.Factory<Int, BralaVoThread> {
        // Every data source this factory creates shares the one lazy value. After an invalidation,
        // the new source reuses the first read rather than querying the event again. A null event
        // leaves the sticky author name and logo null.
        val event by lazy { database.bralaVoThreadDao().getEvent(body.eventId) }
        return database.bralaVoThreadDao().getThreads(body.channelId).map { toBralaVoThread(it, event) }
    }

    /**
     * body.timestamp is the cursor sent with PAGE_SIZE. The fetched page is returned unchanged
     * once it has been stored.
     */
    override fun loadBralaVoThreads(body: LoadBralaVoThreadsDomainBody): Single<BralaVoInsertModelWithMeta> =
        remoteSource.fetchNetworkingSlots(body.eventId, body.componentId, body.channelId, body.timestamp, PAGE_SIZE)
            .doOnSuccess { page ->
                database.runInTransaction {
                    // Only a request without a timestamp clears the channel's stored threads
                    // first, so the stored list restarts from that page. A page with a timestamp
                    // is added to the threads already stored.
                    if (body.timestamp == null) database.bralaVoThreadDao().clearChannel(body.channelId)
                    // storeThreads opens its own transaction, which nests inside this one, so the
                    // clear and the insert commit or roll back together.
                    storeThreads(page.insertModel)
                }
            }

    /**
     * The server answers with the new likes count. It is stored with the liked flag so the row
     * matches the server, and the caller gets true rather than the count.
     */
    override fun updateBralaVoThreadLikeStatus(body: UpdateBralaVoThreadLikeStatusDomainBody): Single<Boolean> =
        remoteSource.updateTicketStatus(body.eventId, body.componentId, body.channelId, body.threadId, body.isLiked)
            .doOnSuccess { likesCount ->
                database.bralaVoThreadDao().updateLikeStatus(body.threadId, body.isLiked, likesCount)
            }
            .map { true }

    /**
     * The stored thread is removed only when the server reports it deleted. The server's Boolean
     * is passed on as the result.
     */
    override fun deleteBralaVoThread(body: DeleteBralaVoThreadDomainBody): Single<Boolean> =
        remoteSource.fetchMeetingStatus(body.eventId, body.componentID, body.channelId, body.threadId)
            .doOnSuccess { isDeleted -> if (isDeleted) database.bralaVoThreadDao().deleteThread(body.threadId) }

    /**
     * Nothing goes to the server here. The Single emits true after both deletes, or fails with the
     * transaction's exception.
     */
    override fun deleteBralaVoChannel(body: DeleteBralaVoChannelDomainBody): Single<Boolean> =
        Single.fromCallable {
            database.runInTransaction {
                // The channel's threads are removed in the same transaction as the channel row, so
                // no threads are left stored under a missing channel.
                database.bralaVoThreadDao().clearChannel(body.channelId)
                database.bralaVoChannelDao().deleteChannel(body.channelId)
            }
            true
        }

    /**
     * The server returns the created thread with its author and last comment, and it is stored
     * straight away through storeThreads.
     */
    override fun postBralaVoThread(body: PostBralaVoThreadDomainBody): Single<Boolean> =
        remoteSource.fetchVenueMap(body.eventId, body.componentId, body.channelId, body.message, body.attachmentId)
            .doOnSuccess { storeThreads(listOf(it)) }
            .map { true }

    /**
     * The edited thread returned by the server takes the same storeThreads path as a new post.
     */
    override fun editBralaVoThread(body: EditBralaVoThreadDomainBody): Single<Boolean> =
        remoteSource.fetchPlacesFiltered(
            body.eventId, body.componentId, body.channelId, body.threadId, body.message, body.attachmentId
        )
            .doOnSuccess { storeThreads(listOf(it)) }
            .map { true }

    /**
     * Refreshes the stored copy of one thread, then hands back only its message, likes count and
     * liked flag.
     */
    override fun getBralaVoThread(body: GetBralaVoThreadDomainBody): Single<BralaVoThreadDomainModel> =
        remoteSource.fetchPlaceSlots(body.eventId, body.componentId, body.channelId, body.threadId)
            .doOnSuccess { storeThreads(listOf(it)) }
            .map { BralaVoThreadDomainModel(it.thread.message, it.thread.likesCounter, it.thread.isLiked) }

    /** Stores the threads with their authors and last comments (and the comments' authors). */
    private fun storeThreads(threads: List<BralaVoThreadWithUserAndCommentDB>) {
        database.runInTransaction {
            // Users are saved first, then comments, then threads. Thread authors and comment
            // authors go in one list, so a user who is both appears twice in it.
            database.sessionStore().saveUsers(threads.map { it.threadUser } + threads.mapNotNull { it.comment?.user })
            // Threads without a last comment add nothing here, because mapNotNull drops them.
            database.bralaVoThreadDao().insertComments(threads.mapNotNull { it.comment?.comment })
            database.bralaVoThreadDao().insert(threads.map { it.thread })
        }
    }

    private fun toBralaVoThread(item: BralaVoThreadWithUserAndCommentDB, event: EventTimeEntity?): BralaVoThread {
        val thread = item.thread
        // The arguments follow BralaVoThread's constructor order. Only a sticky thread gets the
        // event's name and logo as its author and avatar; for any other thread both are null.
        return BralaVoThread(
            thread.id,
            thread.message,
            thread.isHighlighted,
            thread.isSticky,
            if (thread.isSticky) event?.name else null,
            if (thread.isSticky) DataModelMapper.toAttachmentDomainModel(event?.logo) else null,
            thread.likesCounter,
            thread.commentsCounter,
            thread.uuid,
            DataModelMapper.toUserDomainModel(item.threadUser),
            thread.createdAt,
            thread.updatedAt,
            DataModelMapper.toAttachmentDomainModel(thread.imageAttachment),
            item.comment?.let {
                // The last comment is built only when the row has one; otherwise the thread's
                // comment is null.
                Comment(
                    it.comment.id,
                    it.comment.message,
                    DataModelMapper.toUserDomainModel(it.user),
                    it.comment.createdAtTimeStamp,
                    it.comment.updatedAtTimestamp
                )
            },
            thread.isLiked
        )
    }

    private companion object {
        /**
         * The number of threads asked for in each loadBralaVoThreads request.
         */
        const val PAGE_SIZE = 20
    }

    /** The REST calls, under the name the merged handlers read. */
    val api: ApiService get() = remoteSource

    /** Stores one thread with its author and last comment. */
    fun saveThread(thread: BralaVoThreadWithUserAndCommentDB) = storeThreads(listOf(thread))

    /**
     * Takes the event id from the first stored channel row of the component, then runs the
     * body-based loadBralaVo. On an empty list, first() throws and the chain fails.
     */
    override fun loadBralaVo(componentId: Int): Single<Boolean> =
        database.channelDao().observeChannels(componentId)
            .flatMap { components -> loadBralaVo(LoadBralaVoDomainBody(components.first().eventId, componentId)) }

    override fun insertRecords(
        commentsWithUser: List<feedentity.BralaVoCommentWithUserDB>,
        threadId: Int,
        timestamp: Long,
        isFetchedFromRemote: Boolean
    ) {
        database.runInTransaction {
            database.sessionStore().saveUsers(commentsWithUser.map { it.user })
            // Each comment is copied with the given thread id, timestamp and remote flag,
            // overriding its own values. Every comment in the call is then tied to threadId, and
            // their users are saved first in the same transaction.
            database.bralaVoThreadDao().insertComments(commentsWithUser.map {
                it.comment.copy(threadId = threadId, updatedAtTimestamp = timestamp, isFetchedFromRemote = isFetchedFromRemote)
            })
        }
    }

    /** The DAO of the stored threads and comments, under the name the merged Java comment delete reads (DispatchingCallback accept kind 12). */
    @JvmField
    val notificationDao: feedentity.BralaVoThreadDao = database.bralaVoThreadDao()
}
