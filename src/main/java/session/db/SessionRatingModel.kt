package session.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The rating of an agenda session (id): its average rating and the number of reviews.
 */
@Entity
data class SessionRatingModel(
    @PrimaryKey
    val id: Int,
    val rating: Float,
    val reviews: Int
)
