package people

import com.quaderel.domain.user.UserDomainModel

/**
 * A user in the alphabetical list; hasHeader is true for the first user of each last-name initial,
 * above whom the list shows the letter.
 */
data class UserWithHeader(
    val user: UserDomainModel,
    val hasHeader: Boolean
)
