package app.pelravan.db

import user.User

/**
 * toUser and fromUser are lists, so a missing user shows as an empty list, not null.
 */
data class PelraVanMeetingWithUsersDB(
    val meeting: PelraVanMeetingDB,
    val toUser: List<User>,
    val fromUser: List<User>
)
