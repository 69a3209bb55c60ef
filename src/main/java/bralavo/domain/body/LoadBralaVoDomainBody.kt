package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to load BralaVo.
 */
data class LoadBralaVoDomainBody(
    val eventId: Int,
    val componentId: Int
)
