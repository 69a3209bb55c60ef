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
) : Serializable
