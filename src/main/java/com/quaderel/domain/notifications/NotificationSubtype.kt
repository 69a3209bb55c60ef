package com.quaderel.domain.notifications

/**
 * value is the subtype string that push notifications carry; the inbox value is also the action
 * of the inbox broadcast.
 */
enum class NotificationSubtype(val value: String) {
    INBOX("inbox"),
    AGENDA_REMINDER("agenda_reminder"),
    BUSINESS_MATCHING_REMINDER("business_matching_reminder"),
    FRIENDS_NEW_INVITATION("friends_new_invitation"),
    FRIENDS_INVITATION_ACCEPTED("friends_invitation_accepted"),
    USER_JOIN_VIDEO_CALL("user_join_video_call");

    companion object {
        /**
         * Null for a value that matches no subtype.
         */
        fun fromValue(value: String?): NotificationSubtype? = values().firstOrNull { it.value == value }
    }
}
