package com.quaderel.domain.interactivemaps.model

/**
 * A location on the interactive map with the id mapId.
 */
data class InteractiveMapLocationDomainModel(
    val id: Int,
    val mapId: Int,
    val name: String
)
