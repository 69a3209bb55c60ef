package app.socialmedia.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored social media channel of a news component; channelType is the server's type string.
 */
@Entity
data class SocialMediaChannelDB(
    @PrimaryKey
    val id: Int,
    val componentId: Int,
    val channelType: String,
    @JvmField
    val name: String,
)
