/*
 * Room result that joins an invitation to the User rows whose id equals its userId; the list is
 * empty when none match.
 */
package friends2

import androidx.room.Embedded
import androidx.room.Relation
import user.User

data class FriendInvitationWithUserDB(
    @Embedded
    val friendInvitation: FriendInvitationDB,

    @Relation(parentColumn = "userId", entityColumn = "id")
    val user: List<User>,
)
