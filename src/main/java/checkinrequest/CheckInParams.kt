package checkinrequest

import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel

/**
 * Check-in to an event or agenda session (source), signed with the admin's hash: a user either
 * by id or by ticket code.
 */
sealed class CheckInParams {
    abstract val source: CheckInUserSourceDomainModel
    abstract val signature: String

    data class ById(
        override val source: CheckInUserSourceDomainModel,
        val userId: String,
        override val signature: String
    ) : CheckInParams()

    data class ByCode(
        override val source: CheckInUserSourceDomainModel,
        val ticketCode: String,
        override val signature: String
    ) : CheckInParams()
}
