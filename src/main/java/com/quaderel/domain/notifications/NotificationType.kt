package com.quaderel.domain.notifications

/**
 * value is the type string that push notifications carry.
 */
enum class NotificationType(val value: String) {
    INBOX("inbox"),
    EVENT("event"),
    BUSINESS_MATCHING("business_matching"),
    FEED_WALL("feed_wall"),
    FRIENDS("friends"),
    USER("user")
}
