package sessionkeys

/**
 * The keys that name one agenda session: its event, its agenda component and its id;
 * [showTickets] tells whether the session screen offers the session's tickets.
 */
data class AgendaSessionKeys(
    val eventId: Int,
    val sessionId: Int,
    val componentId: Int,
    val showTickets: Boolean
) {
    companion object {
        @JvmStatic
        fun create(eventId: Int, sessionId: Int, componentId: Int, showTickets: Boolean) =
            AgendaSessionKeys(eventId, sessionId, componentId, showTickets)
    }
}
