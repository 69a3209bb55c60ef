package app.session.body

/**
 * The agenda session whose data is fetched and stored again.
 */
data class AgendaSessionBody(
    @JvmField
    val sessionId: Int
)
