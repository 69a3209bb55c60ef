package user

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import attachment.AttachmentEntity
import users.ProfileTagRecord

/**
 * The stored user row, shared by inbox threads and messages, feed posts, meetings and the session
 * store. Rows are keyed by the user's id.
 */
@Entity
data class User(
    @PrimaryKey
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val qrCode: String?,
    val position: String?,
    val company: String?,
    val tags: List<ProfileTagRecord>,
    @Embedded(prefix = "picture_")
    val picture: AttachmentEntity?,
)
