package app.domain.component

/**
 * The days, each with its sessions, of the agenda component id.
 */
data class AgendaRequest(
    val id: Int
)
