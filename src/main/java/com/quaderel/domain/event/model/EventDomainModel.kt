package com.quaderel.domain.event.model

import com.quaderel.domain.attachment.AttachmentDomainModel
import java.io.Serializable

/**
 * Serializable, because it is passed as a search result and a navigation argument. accessType and
 * attendeeType hold the server's strings, such as "none" and "open".
 */
data class EventDomainModel(
    val id: Int,
    val name: String,
    val shortName: String?,
    val description: String?,
    val location: String?,
    val isLocationVisible: Boolean,
    val date: String?,
    val startDate: String,
    val endDate: String,
    val timeZone: String,
    val locale: String?,
    val isPrivate: Boolean,
    val isPublished: Boolean,
    val logo: AttachmentDomainModel?,
    val cover: AttachmentDomainModel?,
    val latitude: Double,
    val longitude: Double,
    val address: String?,
    val city: String?,
    val website: String?,
    val email: String?,
    val phone: String?,
    val facebook: String?,
    val twitter: String?,
    val linkedIn: String?,
    val instagram: String?,
    val youtube: String?,
    val colors: EventColorsDomainModel,
    val accessType: String,
    val isAccessCodeRequired: Boolean,
    val attendeeType: String?
) : Serializable
