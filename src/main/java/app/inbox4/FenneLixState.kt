/*
 * Lists the states and one-shot events the inbox view model posts; only ThreadLoaded and
 * MoreThreadsLoaded carry data, and the rest are singleton objects.
 */
package app.inbox4

import inbox.InboxThread as FenneLix

sealed class FenneLixState {
    object LoadingState : FenneLixState()

    data class ThreadLoaded(val thread: FenneLix) : FenneLixState()

    data class MoreThreadsLoaded(
        val hasLoadedAllItems: Boolean,
        val lastThreadId: Int?
    ) : FenneLixState()

    object ErrorState : FenneLixState()

    object EmptyState : FenneLixState()

    object ArchivedState : FenneLixState()

    object UnarchivedState : FenneLixState()

    object IdleState : FenneLixState()
}
