package checkinrequest

import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel

/**
 * One page of the users of an event or agenda session (source) for check-in, filtered by query.
 */
data class CheckInUsersParams(
    val source: CheckInUserSourceDomainModel,
    val page: Int,
    val query: String,
    val limit: Int
)
