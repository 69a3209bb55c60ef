package app.database.dao

import agenda.rating.AgendaSessionRatingResponseDB
import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import io.reactivex.Single

/**
 * The user's stored answers to the rating questions of each agenda session.
 */
@Dao
abstract class RatingResponseDao : BaseDao<AgendaSessionRatingResponseDB>() {

    @Query("SELECT * FROM AgendaSessionRatingResponseDB WHERE agendaSessionId = :sessionId")
    abstract fun getRatings(sessionId: Int): Single<List<AgendaSessionRatingResponseDB>>
}
