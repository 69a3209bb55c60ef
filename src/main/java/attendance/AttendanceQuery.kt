package attendance

import com.quaderel.domain.user.UserDomainModel

/**
 * Asks for the session attendance of the given user.
 */
data class AttendanceQuery(
    val user: UserDomainModel
)
