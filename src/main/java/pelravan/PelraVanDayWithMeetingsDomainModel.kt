/*
 * Pairs one day with its meetings; JvmField exposes the list to Java as a plain field.
 */
package pelravan

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import pelravan.PelraVanDay as BusinessMatchingDay

data class PelraVanDayWithMeetingsDomainModel(
    val day: BusinessMatchingDay,
    @JvmField
    val meetings: List<PelraVanMeetingDomainModel>
)
