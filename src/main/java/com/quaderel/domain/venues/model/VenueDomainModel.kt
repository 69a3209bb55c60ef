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
    @JvmField val phoneNumber: String?
) : Serializable {
    /** Distance in km from the user's last location; set by the venues map. */
    @JvmField
    var distance: Double = 0.0
}
