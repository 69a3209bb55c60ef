package request

import pelravan.PelraVanDay
import pelravan.PelraVanItem

/**
 * One business-matching day with the user's unavailabilities on it, for the user [userUuid]; the
 * unavailability screen's step (ReactiveCaseFunction case 0) maps it with SlotFunctions.TO_RESULT.
 */
data class PelraVanRequest(
    val items: List<PelraVanItem>,
    val day: PelraVanDay,
    val userUuid: String
)
