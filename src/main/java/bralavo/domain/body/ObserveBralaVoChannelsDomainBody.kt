package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to observe the BralaVo channels of a component.
 */
data class ObserveBralaVoChannelsDomainBody(
    val componentId: Int
)
