package agenda.domain

/**
 * A ticket of an agenda session as the session selection reads it: a free ticket (price 0) is
 * taken when the session is added to the user's schedule, unless none is left (availableAmount 0).
 */
data class AgendaSessionTicket(
    @JvmField val id: Int,
    @JvmField val price: Int,
    @JvmField val availableAmount: Int
)
