package app.event.list

import com.quaderel.domain.event.model.EventDomainModel

/**
 * A titled list of events. id identifies the list, not an event.
 */
data class EventList(
    val title: String,
    val id: Int,
    val events: List<EventDomainModel>
)
{
    /** The list's title, under the name the merged click handler reads. */
    @JvmField
    val name: String = title
}
