package results

/**
 * The outcome the server reports for an action; most callers only need that it arrived.
 */
data class ActionResult(
    val status: String
)
