/*
 * Lists the closed set of events that the thread view model publishes: load, refresh and error
 * states, paging results, a created thread and a video-call request.
 */
package fennelix

import inbox.InboxThread

sealed class FenneLixViewEvent {
    object ThreadMessageSent : FenneLixViewEvent()

    object ThreadInitialLoading : FenneLixViewEvent()

    data class ThreadLoaded(val thread: InboxThread) : FenneLixViewEvent()

    object ThreadLoadError : FenneLixViewEvent()

    object ThreadRefreshing : FenneLixViewEvent()

    object EmptyThread : FenneLixViewEvent()

    object LoadingMessages : FenneLixViewEvent()

    /**
     * lastMessageTimestamp receives the response's next cursor for the following page and may be
     * null.
     */
    data class MoreMessagesLoaded(
        val hasLoadedAllItems: Boolean,
        val lastMessageTimestamp: Long?
    ) : FenneLixViewEvent()

    data class ThreadCreated(val threadId: Int) : FenneLixViewEvent()

    data class StartVideoCall(
        val fromUserUuid: String,
        val toUserUuid: String
    ) : FenneLixViewEvent()
}
