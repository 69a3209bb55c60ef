package eventdata

import androidx.room.Embedded
import androidx.room.Relation
import eventdb.ComponentEntity
import eventdb.EventTimeEntity

/**
 * A stored event read together with its stored components.
 */
data class EventWithComponents(
    @Embedded
    val event: EventTimeEntity,
    @Relation(parentColumn = "id", entityColumn = "eventId")
    val components: List<ComponentEntity>
)
