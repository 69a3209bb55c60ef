package session.db

import user.User

/**
 * A Q&A post with its author, or null when the post has none.
 */
data class RequestState(
    val post: AlreNorPostModel,
    val user: User?
)
