package web

/**
 * The server's answer to a friend request: whether [request] was accepted.
 */
class WebFriendRequestResult(
    @JvmField val request: WebFriendRequest,
    @JvmField val accepted: Boolean
)
