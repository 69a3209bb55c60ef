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
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
