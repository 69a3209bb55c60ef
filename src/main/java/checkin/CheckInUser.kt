package checkin

import com.quaderel.domain.user.UserDomainModel

/**
 * A user in the check-in list, with whether the user is checked in.
 */
data class CheckInUser(
    val user: UserDomainModel,
    val checkedIn: Boolean
)
