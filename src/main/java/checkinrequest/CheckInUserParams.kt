package checkinrequest

import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel

/**
 * Check-out of one user from an event or agenda session (source), signed with the admin's hash.
 */
data class CheckInUserParams(
    val source: CheckInUserSourceDomainModel,
    val userId: String,
    val signature: String
)
