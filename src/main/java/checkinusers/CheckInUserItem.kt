package checkinusers

import com.quaderel.domain.user.UserDomainModel

/**
 * A row of the check-in list: a user and whether the user is checked in.
 */
data class CheckInUserItem(
    val user: UserDomainModel,
    val checkedIn: Boolean
)
