package app.agenda

import androidx.paging.DataSource
import app.components.CheckIfComponentDataIsLoadedDomainBody
import bralavo.BralaVoThread
import bralavo.domain.body.DeleteBralaVoChannelDomainBody
import bralavo.domain.body.DeleteBralaVoThreadDomainBody
import bralavo.domain.body.EditBralaVoThreadDomainBody
import bralavo.domain.body.GetBralaVoThreadDomainBody
import bralavo.domain.body.GetBralaVoThreadsDomainBody
import io.reactivex.Single
import bralavo.domain.body.LoadBralaVoDomainBody
import bralavo.domain.body.LoadBralaVoThreadsDomainBody
import bralavo.domain.body.ObserveBralaVoChannelsDomainBody
import bralavo.domain.body.PostBralaVoThreadDomainBody
import bralavo.domain.body.UpdateBralaVoThreadLikeStatusDomainBody
import channel.ChannelItem
import com.quaderel.domain.bralavo.model.BralaVoThreadDomainModel
import feedentity.BralaVoInsertModelWithMeta

/**
 * The data of the BralaVoComponent.
 */
interface BralaVoRepository {

    /**
     * Whether the component's data is stored, so that the component can be shown.
     */
    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    /** Fetches the channels and threads of the component and stores them; emits true once they are stored. */
    fun loadBralaVo(body: LoadBralaVoDomainBody): Single<Boolean>

    /** The stored channels of the component. */
    fun observeBralaVoChannels(body: ObserveBralaVoChannelsDomainBody): Single<List<ChannelItem>>

    /** The stored threads of a channel, for a paged list; the pages are stored by [loadBralaVoThreads]. */
    fun getBralaVoThreads(body: GetBralaVoThreadsDomainBody): DataSource.Factory<Int, BralaVoThread>

    /**
     * Fetches the page of a channel's threads older than the body's timestamp (null: the first
     * page, which replaces the channel's stored threads) and stores it.
     */
    fun loadBralaVoThreads(body: LoadBralaVoThreadsDomainBody): Single<BralaVoInsertModelWithMeta>

    /** Likes or unlikes a thread; the stored thread takes the server's likes count. */
    fun updateBralaVoThreadLikeStatus(body: UpdateBralaVoThreadLikeStatusDomainBody): Single<Boolean>

    /** Deletes a thread on the server and, once it is deleted there, from the store. */
    fun deleteBralaVoThread(body: DeleteBralaVoThreadDomainBody): Single<Boolean>

    /** Removes a channel that was deleted on the server, with its threads, from the store. */
    fun deleteBralaVoChannel(body: DeleteBralaVoChannelDomainBody): Single<Boolean>

    /** Posts a new thread and stores it. */
    fun postBralaVoThread(body: PostBralaVoThreadDomainBody): Single<Boolean>

    /** Changes the text and attachment of a thread and stores it. */
    fun editBralaVoThread(body: EditBralaVoThreadDomainBody): Single<Boolean>

    /** Fetches one thread and stores it. */
    fun getBralaVoThread(body: GetBralaVoThreadDomainBody): Single<BralaVoThreadDomainModel>

    /** The merged callers' name for [loadBralaVoThreads]. */
    fun loadThreads(body: LoadBralaVoThreadsDomainBody): Single<BralaVoInsertModelWithMeta> =
        loadBralaVoThreads(body)

    /** [loadBralaVo] for the BralaVo component with this id, of the event it is stored under. */
    fun loadBralaVo(componentId: Int): Single<Boolean>

    /**
     * Stores a page of a thread's comments with their authors: each comment under [threadId],
     * stamped with [timestamp] and marked as fetched from the server or not.
     */
    fun insertRecords(
        commentsWithUser: List<feedentity.BralaVoCommentWithUserDB>,
        threadId: Int,
        timestamp: Long,
        isFetchedFromRemote: Boolean
    )
}
