package com.quaderel.domain.event.model

import com.quaderel.domain.attachment.AttachmentDomainModel
import java.io.Serializable

/**
 * The few event fields that tickets and notifications show. Serializable, because both are passed
 * as navigation arguments.
 */
data class EventDisplayDataDomainModel(
    val id: Int,
    val name: String,
    val logo: AttachmentDomainModel?
) : Serializable {

    /**
     * An event as the ticket list shows it before it has a ticket: only its id, name and image are
     * kept; the type, description, dates, location and all-day flag are not shown.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        id: Int,
        type: Int,
        name: String,
        description: String?,
        startDate: String?,
        endDate: String?,
        image: AttachmentDomainModel?,
        location: String?,
        allDay: Boolean
    ) : this(id, name, image)
}
