/*
 * Room entity whose only column, the user id, is its primary key.
 */
package friends2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FriendDB(
    @PrimaryKey
    val userId: String,
)
