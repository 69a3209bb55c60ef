/*
 * Request value with event and component ids plus a timestamp that may be null.
 */
package app.socialmedia

data class GetSocialMediaNewsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val timestamp: Long?,
)
