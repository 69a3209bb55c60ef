/*
 * Holds many meetings together with one shared list of users.
 */
package app.pelravan.db

import user.User

data class PelraVanMeetingsWithUsersDB(
    val meetings: List<PelraVanMeetingDB>,
    val users: List<User>,
)
