/*
 * Lists the states and one-off results the dashboard publishes: Idle carries nothing, while each
 * of the others wraps loaded lists, the nearby events, the user's events or the event to join.
 */
package app.ui.listeners4

import app.event.list.EventList
import app.event.list.PaginatedEventList
import com.quaderel.domain.event.model.EventDomainModel

sealed class DashboardState {
    object Idle : DashboardState()
    data class EventListLoaded(val eventsLists: List<EventList>) : DashboardState()
    data class PaginatedEventListLoaded(val paginatedEventLists: List<PaginatedEventList>) : DashboardState()
    data class EventsNearYouLoaded(val eventsNearYou: PaginatedEventList) : DashboardState()
    data class MyEventsLoaded(val myEvents: List<EventDomainModel>) : DashboardState()
    data class StartJoinEvent(val event: EventDomainModel) : DashboardState()
}
