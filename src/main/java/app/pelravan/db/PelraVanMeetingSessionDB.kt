/*
 * Holds one meeting slot of a component: its times, period, title, order, places and day.
 */
package app.pelravan.db

import app.day.Day
import pelravan.place.PelraVanPlace

data class PelraVanMeetingSessionDB(
    @JvmField
    val id: Int,
    val componentId: Int,
    val startTime: Long,
    val endTime: Long,
    val timePeriod: Long,
    val title: String,
    val order: Int,
    val places: List<PelraVanPlace>,
    val day: Day
)
