package reports

/**
 * The answer to a report request: whether it was accepted, and the server's message if any.
 */
data class ReportResult(
    val isReported: Boolean,
    val message: String?
)
