/*
 * Outcome of a friends operation, either success or failure, with no data attached.
 */
package app.friends

sealed class FriendsEvent {
    object FriendsEventSuccess : FriendsEvent()
    object FriendsEventFailure : FriendsEvent()
}
