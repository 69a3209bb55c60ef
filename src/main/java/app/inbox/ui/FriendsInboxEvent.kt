/*
 * A closed set of one-shot events for the friends inbox: paging results carrying an end flag and
 * the last id, refresh and load-more failures, and thread lookup outcomes.
 */
package app.inbox.ui

import inbox.InboxThread as FenneLix

sealed class FriendsInboxEvent {

    data class MoreFriendsLoaded(
        val hasLoadedAllItems: Boolean,
        val lastFriendId: String?
    ) : FriendsInboxEvent()

    data class RefreshSuccess(val uiModel: MoreFriendsLoaded) : FriendsInboxEvent()

    object RefreshFailed : FriendsInboxEvent()

    data class ThreadAlreadyExists(val thread: FenneLix) : FriendsInboxEvent()

    object ThreadNotFound : FriendsInboxEvent()

    object LoadMoreFailed : FriendsInboxEvent()
}
