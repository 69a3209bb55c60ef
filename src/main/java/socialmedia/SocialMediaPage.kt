package socialmedia

import app.socialmedia.db.SocialMediaNewsDB

/**
 * One page of social-media news, with the server's flag for more pages.
 */
data class SocialMediaPage(
    @JvmField
    val news: List<SocialMediaNewsDB>,
    @JvmField
    val hasMore: Boolean
)
