package app.privario.db

import androidx.room.Embedded
import androidx.room.Relation
import user.User

/**
 * Room fills user by matching the photo's userId to the User id column.
 */
data class PrivaRioPhotoWithUserDb(
    @Embedded val photo: PrivaRioPhotoDb,
    @Relation(
        parentColumn = "userId",
        entityColumn = "id"
    )
    val user: User,
)
