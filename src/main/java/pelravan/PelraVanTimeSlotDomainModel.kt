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
) {
    /** The names the merged click handler reads: the slot's session id and its timestamps. */
    @JvmField val id: Int = sessionId
    @JvmField val start: Long = startTimestamp
    @JvmField val end: Long = endTimestamp

    /** The names the meeting screen reads the timestamps under. */
    val startTime: Long get() = startTimestamp
    val endTime: Long get() = endTimestamp
}
