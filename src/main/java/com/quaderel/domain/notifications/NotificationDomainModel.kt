package com.quaderel.domain.notifications

import com.quaderel.domain.event.model.EventDisplayDataDomainModel
import java.io.Serializable

/**
 * Serializable, because it is a navigation argument. timestamp is the ISO-8601 time the
 * notification was sent.
 */
data class NotificationDomainModel(
    val id: Int,
    val title: String,
    val description: String,
    val timestamp: String,
    val deepLink: String?,
    val eventDisplayData: EventDisplayDataDomainModel?,
    /** The push subtype, null for one the app doesn't know. */
    val subtype: NotificationSubtype? = null
) : Serializable {
    /** When the notification was created, in milliseconds: the page cursor of the list. */
    val createdAt: Long get() = app.time.DateUtils.toMillis(timestamp)
}
