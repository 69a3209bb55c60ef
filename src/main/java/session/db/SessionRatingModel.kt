package session.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The rating of an agenda session (id): its average rating and the number of reviews.
 */
@Entity
data class SessionRatingModel(
    @PrimaryKey
    @JvmField
    val id: Int,
    @JvmField
    val rating: Float,
    val reviews: Int
)
{
    /** One rating is stored per agenda session, under the session's id. */
    @androidx.room.Ignore @JvmField val sessionId: Int = id
}
