package com.quaderel.domain.pelravan.model

import java.io.Serializable

/**
 * The state of a meeting request.
 */
sealed class PelraVanMeetingStatusDomainModel : Serializable {

    object Declined : PelraVanMeetingStatusDomainModel()

    /**
     * Any status the server sends other than "declined", kept as sent.
     */
    data class Other(val status: String?) : PelraVanMeetingStatusDomainModel()
}
