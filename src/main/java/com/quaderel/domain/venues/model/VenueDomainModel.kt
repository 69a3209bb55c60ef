package com.quaderel.domain.venues.model

import java.io.Serializable

/**
 * Serializable, because it is a navigation argument of the venue details.
 */
data class VenueDomainModel(
    val id: Int,
    val name: String,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val phoneNumber: String?
) : Serializable
