/*
 * Longitude and latitude plus an optional lastEventId; coordinates are not range-checked here.
 */
package domain.event

data class GetEventsByLocationDomainBody(
    val longitude: Double,
    val latitude: Double,
    val lastEventId: Int?
)
