package frienddb

import androidx.room.Embedded
import user.User

/**
 * A friend of the friends list with whether it opens its section (the upper-cased first letter of
 * the first name) in the list's order.
 */
data class FriendListRow(
    @Embedded
    val user: User,
    val hasSection: Boolean
)
