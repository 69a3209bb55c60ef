/*
 * Groups event, component and agenda session ids into one immutable value.
 */
package domain.agendarating

data class LoadMyAgendaSessionRatingDomainBody(
    val eventId: Int,
    val componentId: Int,
    val agendaSessionId: Int,
)
