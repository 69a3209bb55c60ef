package events

import api.MeetingApi
import bralavo.domain.body.GetBralaVoCommentsDomainBody
import com.quaderel.data.rest.model.bralavo.BralaVoCommentsWithMetaResponse
import io.reactivex.Single
import schedulers.SchedulersFacade

/**
 * The comments of a feed-wall thread, loaded from the server; [toSingle] runs a load off the main
 * thread and delivers it on the main thread.
 */
class EventRepository(
    @JvmField val remoteSource: RemoteSource,
    private val schedulers: SchedulersFacade
) {

    fun <T> toSingle(single: Single<T>): Single<T> =
        single.subscribeOn(schedulers.subscribeScheduler()).observeOn(schedulers.observeScheduler())

    /** Loads the first page of a thread's comments. */
    class RemoteSource(private val api: MeetingApi) {

        fun fetchComments(body: GetBralaVoCommentsDomainBody): Single<BralaVoCommentsWithMetaResponse> =
            api.getBralaVoComments(body.eventId, body.componentId, body.channelId, body.threadId, null, PAGE_SIZE)

        /** Loads the page of a thread's comments created before the body's timestamp. */
        fun fetchCommentsPage(body: bralavo.domain.body.LoadBralaVoCommentsDomainBody): Single<BralaVoCommentsWithMetaResponse> =
            api.getBralaVoComments(body.eventId, body.componentId, body.channelId, body.threadId, body.timestamp, PAGE_SIZE)

        /** Adds a comment to the thread. */
        fun postComment(body: bralavo.domain.body.PostBralaVoCommentDomainBody): Single<com.quaderel.data.rest.model.bralavo.BralaVoCommentResponse> =
            api.createBralaVoComment(body.eventId, body.componentId, body.channelId, body.threadId, body.message)

        /** Changes the text of one's own comment. */
        fun editComment(body: bralavo.domain.body.EditBralaVoCommentDomainBody): Single<com.quaderel.data.rest.model.bralavo.BralaVoCommentResponse> =
            api.updateBralaVoComment(body.eventId, body.componentId, body.channelId, body.threadId, body.commentId, body.message)

        /** Deletes one's own comment. */
        fun deleteComment(body: bralavo.domain.body.DeleteBralaVoCommentDomainBody): Single<com.quaderel.data.rest.model.bralavo.BralaVoDeleteCommentResponse> =
            api.deleteBralaVoComment(body.eventId, body.componentID, body.channelId, body.threadId, body.commentId)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
