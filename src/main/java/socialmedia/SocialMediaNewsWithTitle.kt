package socialmedia

import app.socialmedia.db.SocialMediaChannelDB

/**
 * A news item together with the channel it was posted on, whose name is the item's title.
 */
data class SocialMediaNewsWithTitle(
    @JvmField val news: SocialMediaNewsModel,
    @JvmField val title: SocialMediaChannelDB
)
