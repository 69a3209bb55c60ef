package com.quaderel.domain.interactivemaps.model

import app.exhibitor.model.ExhibitorDomainModel
import interactivemap.InteractiveMapShape

/**
 * A location on the interactive map with the id mapId. A location that an exhibitor or a search
 * names carries only its id, map and name; one of a loaded map also has its colour, its outline on
 * the map (shape) and the exhibitors of the stand (bravano).
 */
data class InteractiveMapLocationDomainModel(
    val id: Int,
    val mapId: Int,
    @JvmField
    val name: String,
    val color: InteractiveMapLocationColorDomainModel = InteractiveMapLocationColorDomainModel(),
    @JvmField
    val shape: InteractiveMapShape? = null,
    val bravano: List<ExhibitorDomainModel> = emptyList()
) : locations.InteractiveMapLocation

/** The colour of a location; primary is the background of its title in the stand's sheet. */
data class InteractiveMapLocationColorDomainModel(
    val primary: String = "#000000"
)
