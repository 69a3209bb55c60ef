package com.quaderel.data.mapper

import attachment.AttachmentEntity
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.event.EventColorsResponse
import com.quaderel.data.rest.model.event.EventListResponse
import com.quaderel.data.rest.model.event.EventResponse
import com.quaderel.data.rest.model.event.SearchEventsResponse
import com.quaderel.data.rest.model.tag.ProfileTagResponse
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import domain.event.EventSearchDomainModel
import users.ProfileTagRecord

/**
 * REST models to domain and database models, field by field.
 */
object RestModelMapper {

    /**
     * A missing thumbnail falls back to the file URL.
     */
    fun toAttachmentEntity(response: AttachmentResponse?): AttachmentEntity? = response?.let {
        AttachmentEntity(
            it.id,
            it.fileUrl,
            it.thumbnail200Url ?: it.fileUrl,
            it.thumbnail750Url ?: it.fileUrl,
            it.meta.contentType,
            it.meta.height,
            it.meta.width,
            it.meta.size
        )
    }

    private fun toAttachmentDomainModel(response: AttachmentResponse): AttachmentDomainModel =
        AttachmentDomainModel(
            response.id,
            null,
            null,
            response.fileUrl,
            response.meta.contentType,
            null,
            response.meta.width,
            response.meta.height,
            response.meta.size.toLong(),
            response.thumbnail200Url ?: response.fileUrl,
            null
        )

    fun toProfileTagRecords(tags: List<ProfileTagResponse>): List<ProfileTagRecord> =
        tags.map { ProfileTagRecord(it.id, it.value, 0, it.eventId, it.hex) }

    /**
     * The country code and the number in one string; without a code the number stands alone.
     */
    fun formatPhone(countryCode: String?, phone: String?): String? = when {
        phone.isNullOrBlank() -> null
        countryCode.isNullOrBlank() -> phone
        else -> "$countryCode $phone"
    }

    fun toEventDomainModel(response: EventResponse): EventDomainModel = EventDomainModel(
        response.id,
        response.name,
        response.shortName,
        response.description,
        response.location,
        response.isLocationVisible,
        response.date,
        response.startDate,
        response.endDate,
        response.timeZone,
        response.locale,
        response.isPrivate,
        response.isPublished,
        response.logo?.let(::toAttachmentDomainModel),
        response.cover?.let(::toAttachmentDomainModel),
        response.latitude,
        response.longitude,
        response.address,
        response.city,
        response.website,
        response.email,
        response.phone,
        response.facebook,
        response.twitter,
        response.linkedIn,
        response.instagram,
        response.youtube,
        toEventColorsDomainModel(response.colors),
        response.accessType,
        response.isAccessCodeRequired,
        response.attendeeType
    )

    fun toEvents(response: EventListResponse): List<EventDomainModel> = response.events.map(::toEventDomainModel)

    fun toEventSearchResult(response: SearchEventsResponse): EventSearchDomainModel =
        EventSearchDomainModel(response.events.map(::toEventDomainModel))

    private fun toEventColorsDomainModel(colors: EventColorsResponse): EventColorsDomainModel =
        EventColorsDomainModel(
            colors.primaryColor,
            colors.secondaryColor,
            colors.accentColor,
            colors.backgroundColor,
            colors.textColor
        )
}
