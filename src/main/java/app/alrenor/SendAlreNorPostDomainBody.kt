/*
 * Holds the ids, message text and anonymity flag for sending a post.
 */
package app.alrenor

data class SendAlreNorPostDomainBody(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int,
    val message: String,
    val isAnonymous: Boolean
)
