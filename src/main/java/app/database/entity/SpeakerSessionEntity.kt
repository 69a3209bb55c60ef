package app.database.entity

import androidx.room.Entity

/**
 * Links a stored speaker to an agenda session the speaker speaks at.
 */
@Entity(tableName = "SpeakerSession", primaryKeys = ["speakerId", "agendaSessionId"])
data class SpeakerSessionEntity(
    val speakerId: String,
    val agendaSessionId: Int
)
