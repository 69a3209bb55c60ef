package agendabody

/**
 * The agenda component of an event whose days and sessions are loaded.
 */
data class LoadAgendaDomainBody(
    val eventId: Int,
    val componentId: Int,
)
