package eventlist

import com.quaderel.domain.event.model.EventDomainModel

/**
 * What an event list shows: the loaded events.
 */
sealed class EventListState {
    data class Loaded(val events: List<EventDomainModel>) : EventListState()
}
