package com.quaderel.domain.socialmedia

/**
 * value is the channel type string that the server sends and the database stores.
 */
enum class SocialMediaNewsType(val value: String) {
    TWITTER("twitter"),
    YOUTUBE("youtube"),
    NEWS("news"),
    RSS("rss"),
    FACEBOOK("facebook")
}
