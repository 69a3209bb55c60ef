package component

import eventdb.ComponentEntity
import eventdb.EventTimeEntity

/**
 * A stored event read together with its stored components.
 */
data class ScheduleEntity(
    @JvmField val event: EventTimeEntity,
    @JvmField val components: List<ComponentEntity>
)
