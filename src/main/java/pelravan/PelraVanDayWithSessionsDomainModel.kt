/*
 * Pairs one day with the sessions listed for it.
 */
package pelravan

import pelravan.PelraVanDay as BusinessMatchingDay

data class PelraVanDayWithSessionsDomainModel(
    val day: BusinessMatchingDay,
    val sessions: List<PelraVanSessionDomainModel>
)
