/*
 * Immutable channel record: numeric id, owning component id, type text and name.
 */
package app.socialmedia

data class SocialMediaChannelDomainModel(
    val id: Int,
    val componentId: Int,
    val channelType: String,
    val name: String,
)
