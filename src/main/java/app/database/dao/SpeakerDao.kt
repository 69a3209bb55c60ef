/*
 * Room DAO for speakers and their SpeakerSession links. Writes replace a component's speakers, or
 * a given set's links, inside one transaction; reads search, count and observe speakers and the
 * sessions one speaker speaks at.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.database.entity.SpeakerEntity
import app.database.entity.SpeakerSessionEntity
import io.reactivex.Observable
import session.db.SessionEntity

/**
 * The stored speakers and the agenda sessions they speak at.
 */
@Dao
abstract class SpeakerDao {

    /**
     * Both inserts replace rows whose key is already stored, so saving the same speaker twice
     * updates it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSpeakers(speakers: List<SpeakerEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSpeakerSessions(links: List<SpeakerSessionEntity>)

    @Query("DELETE FROM Speaker WHERE componentId = :componentId")
    abstract fun deleteComponentSpeakers(componentId: Int)

    /**
     * Links are deleted by speaker id only, so the links of speakers not in the list stay.
     */
    @Query("DELETE FROM SpeakerSession WHERE speakerId IN (:speakerIds)")
    abstract fun deleteSpeakerSessions(speakerIds: List<String>)

    /** Replaces the component's stored speakers and their session links. */
    @Transaction
    open fun replaceComponentSpeakers(componentId: Int, speakers: List<SpeakerEntity>, links: List<SpeakerSessionEntity>) {
        // Removing the component's speakers first drops those absent from the new list before the
        // new ones are saved.
        deleteComponentSpeakers(componentId)
        saveSpeakers(speakers, links)
    }

    /** Stores the speakers, replacing their session links. */
    @Transaction
    open fun saveSpeakers(speakers: List<SpeakerEntity>, links: List<SpeakerSessionEntity>) {
        // Clearing the saved speakers' old links first means a session a speaker no longer speaks
        // at loses its link; the links given are then inserted fresh.
        deleteSpeakerSessions(speakers.map { it.id })
        insertSpeakers(speakers)
        insertSpeakerSessions(links)
    }

    /** Stores one speaker with its session links, as [saveSpeakers] does. */
    @Transaction
    open fun insert(details: speakerdb.SpeakerWithDetails) = saveSpeakers(listOf(details.speaker), details.sessions)

    @Query("SELECT COUNT(*) FROM Speaker WHERE componentId = :componentId")
    abstract fun countComponentSpeakers(componentId: Int): Int

    /**
     * Matches the phrase in the first name, the last name, or both joined by one space, so a
     * phrase of first name, space, last name finds the full name.
     */
    @Query("SELECT * FROM Speaker WHERE componentId = :componentId AND (firstName LIKE '%' || :phrase || '%' OR lastName LIKE '%' || :phrase || '%' OR (firstName || ' ' || lastName) LIKE '%' || :phrase || '%') ORDER BY lastName, firstName")
    abstract fun searchSpeakers(componentId: Int, phrase: String): List<SpeakerEntity>

    /**
     * A null sessionId or companyId turns that filter off, so passing both null observes every
     * stored speaker.
     */
    @Query("SELECT * FROM Speaker WHERE (:sessionId IS NULL OR id IN (SELECT speakerId FROM SpeakerSession WHERE agendaSessionId = :sessionId)) AND (:companyId IS NULL OR companyId = :companyId) ORDER BY lastName, firstName")
    abstract fun observeSpeakers(sessionId: Int?, companyId: Int?): Observable<List<SpeakerEntity>>

    @Query("SELECT * FROM Speaker WHERE id = :speakerId")
    abstract fun getSpeaker(speakerId: String): SpeakerEntity?

    @Query("SELECT * FROM Speaker WHERE id = :speakerId")
    abstract fun observeSpeaker(speakerId: String): Observable<List<SpeakerEntity>>

    @Query("SELECT AgendaSession.* FROM AgendaSession INNER JOIN SpeakerSession ON SpeakerSession.agendaSessionId = AgendaSession.id WHERE SpeakerSession.speakerId = :speakerId ORDER BY AgendaSession.startDate")
    abstract fun observeSpeakerSessions(speakerId: String): Observable<List<SessionEntity>>
}
