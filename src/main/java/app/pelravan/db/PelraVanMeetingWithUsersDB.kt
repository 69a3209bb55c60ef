/*
 * Pairs one meeting with the user lists on each side.
 */
package app.pelravan.db

import user.User

data class PelraVanMeetingWithUsersDB(
    @JvmField
    val meeting: PelraVanMeetingDB,
    @JvmField
    val toUser: List<User>,
    @JvmField
    val fromUser: List<User>
)
