package checkin

import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel

/**
 * Checks the user with this uuid in to the source; userHash is the signature the server checks.
 */
data class CheckInDomainBody(
    val source: CheckInUserSourceDomainModel,
    val userUuid: String,
    val userHash: String
)
