/*
 * Room entity pairing a user id with a FriendsEvent type; the primary key allows one row per user
 * id.
 */
package friends2

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.friends.FriendsEvent

@Entity
data class FriendInvitationDB(
    @PrimaryKey
    val userId: String,
    val type: FriendsEvent,
)
