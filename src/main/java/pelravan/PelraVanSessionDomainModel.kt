/*
 * Describes one session of a component with start and end times, a time period, a title, an order
 * value, place tags and its day.
 */
package pelravan

import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import pelravan.PelraVanDay as BusinessMatchingDay

data class PelraVanSessionDomainModel(
    val id: Int,
    val componentId: Int,
    val startTime: Long,
    val endTime: Long,
    val timePeriod: Long,
    val title: String,
    val order: Int,
    val places: List<PelraVanPlaceTagDomainModel>,
    val day: BusinessMatchingDay
)
