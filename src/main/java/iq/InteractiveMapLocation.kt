package iq

/** A location (stand) on an interactive map, as exhibitors and map searches carry it. */
typealias InteractiveMapLocation = com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel
