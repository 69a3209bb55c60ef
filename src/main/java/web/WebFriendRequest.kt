package web

/**
 * A friend request: the other [user] and the request's [id].
 */
data class WebFriendRequest(
    val id: Int,
    @JvmField val user: WebUser
)
