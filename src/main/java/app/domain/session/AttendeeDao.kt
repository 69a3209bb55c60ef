/*
 * Room queries over AttendeeEntity rows, each sorted by title.
 */
package app.domain.session

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import app.database.entity.AttendeeEntity
import io.reactivex.Single

/**
 * The entries of the audio-visual categories; the searches match the query text in the title.
 */
@Dao
abstract class AttendeeDao : BaseDao<AttendeeEntity>() {

    /**
     * eventId is matched against categoryId, and userId is matched anywhere inside title through
     * the '%' wildcards joined around it.
     */
    @Query("SELECT * FROM AttendeeEntity WHERE categoryId = :eventId AND title LIKE '%' || :userId || '%' ORDER BY title")
    abstract fun getAttendeesByUser(userId: String, eventId: Int): Single<List<AttendeeEntity>>

    @Query("SELECT * FROM AttendeeEntity WHERE categoryId = :sessionId ORDER BY title")
    abstract fun getSessionAttendees(sessionId: Int): Single<List<AttendeeEntity>>

    /**
     * Unlike the other two queries, this one filters on componentId rather than categoryId.
     */
    @Query("SELECT * FROM AttendeeEntity WHERE componentId = :sessionId AND title LIKE '%' || :userId || '%' ORDER BY title")
    abstract fun getAttendeesByUserInSession(
        userId: String,
        sessionId: Int
    ): Single<List<AttendeeEntity>>

}
