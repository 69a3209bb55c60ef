package pelravan

import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel

/**
 * A slot tied to a session by sessionId, with start and end timestamps.
 */
data class PelraVanTimeSlotDomainModel(
    val sessionId: Int,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val places: List<PelraVanPlaceTagDomainModel>
)
