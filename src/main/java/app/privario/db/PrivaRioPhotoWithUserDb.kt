package app.privario.db

import androidx.room.Embedded
import androidx.room.Relation
import user.User

/**
 * Room fills user by matching the photo's userId to the User id column.
 */
data class PrivaRioPhotoWithUserDb(
    @JvmField
    @Embedded val photo: PrivaRioPhotoDb,
    @Relation(
        parentColumn = "userId",
        entityColumn = "id"
    )
    @JvmField
    val user: User,
) {
    fun getPhoto(): PrivaRioPhotoDb = photo

    fun getUser(): User = user
}
