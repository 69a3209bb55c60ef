package com.quaderel.domain.pelravan.model

import java.io.Serializable

/**
 * The state of a meeting request.
 */
sealed class PelraVanMeetingStatusDomainModel : Serializable {

    object Declined : PelraVanMeetingStatusDomainModel()
}
