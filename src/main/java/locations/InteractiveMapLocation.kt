package locations

/**
 * A location on an interactive map, as the merged "show it on the map" step passes it on
 * (ActionDispatcher kind 3): com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel.
 */
interface InteractiveMapLocation
