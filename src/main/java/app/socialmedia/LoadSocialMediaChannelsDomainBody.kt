/*
 * Request value pairing event and component ids, taken by both channel use cases.
 */
package app.socialmedia

data class LoadSocialMediaChannelsDomainBody(
    val eventId: Int,
    val componentId: Int,
)
