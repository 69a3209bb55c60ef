package friends2

import user.User

/**
 * user is a List, so one invitation can carry zero or several User rows.
 */
data class FriendInvitationWithUserDB(
    val friendInvitation: FriendInvitationDB,

    val user: List<User>,
)
