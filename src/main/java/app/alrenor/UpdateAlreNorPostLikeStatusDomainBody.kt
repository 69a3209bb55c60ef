/*
 * Holds the ids of a post and the like state to set.
 */
package app.alrenor

data class UpdateAlreNorPostLikeStatusDomainBody(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int,
    val postId: Int,
    val isLiked: Boolean
)
