package session.db

/**
 * A stored question (post) of an agenda session's Q&A; authorId is null for an anonymous post.
 */
data class AlreNorPostModel(
    val id: Int,
    val agendaSessionId: Int,
    val authorId: String?,
    val message: String,
    val createdAtTimestamp: Long,
    val likesCount: Int,
    val isLiked: Boolean
)
