package com.quaderel.domain.venues.model

/**
 * An id of -1 stands for the category of all venues.
 */
data class VenuesCategoryDomainModel(
    val id: Int,
    val componentId: Int,
    val name: String,
    val order: Int
)
