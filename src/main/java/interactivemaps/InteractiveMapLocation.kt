package interactivemaps

/** A location (stand) of an interactive map, as the map screen shows it. */
typealias InteractiveMapLocation = com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel
