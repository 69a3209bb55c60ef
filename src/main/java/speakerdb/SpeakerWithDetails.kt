package speakerdb

import app.database.entity.SpeakerEntity
import app.database.entity.SpeakerSessionEntity

/**
 * A speaker with the links to the agenda sessions it speaks at, stored together.
 */
data class SpeakerWithDetails(
    val speaker: SpeakerEntity,
    val sessions: List<SpeakerSessionEntity>
)
