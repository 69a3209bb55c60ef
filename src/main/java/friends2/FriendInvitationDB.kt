package friends2

import app.friends.FriendsEvent

/**
 * Pairs a user id with the FriendsEvent kind of the invitation.
 */
data class FriendInvitationDB(
    val userId: String,
    val type: FriendsEvent,
)
