package com.quaderel.domain.pelravan.model

import java.io.Serializable

/**
 * Where the person list for a new meeting comes from. Serializable, because it is a navigation
 * argument.
 */
sealed class PelraVanPersonSourceDomainModel : Serializable {

    data class Attendees(
        val eventId: Int,
        val componentId: Int
    ) : PelraVanPersonSourceDomainModel()
}
