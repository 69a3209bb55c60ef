/*
 * Room DAO whose one query joins Speaker to SpeakerSession to list the speakers of a session by
 * last, then first name, as a Single.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import app.database.entity.SpeakerEntity
import io.reactivex.Single

/**
 * The speakers of one agenda session.
 */
@Dao
abstract class TicketDao {

    @Query("SELECT Speaker.* FROM Speaker INNER JOIN SpeakerSession ON SpeakerSession.speakerId = Speaker.id WHERE SpeakerSession.agendaSessionId = :sessionId ORDER BY Speaker.lastName, Speaker.firstName")
    abstract fun getTicketsList(sessionId: Int): Single<List<SpeakerEntity>>
}
