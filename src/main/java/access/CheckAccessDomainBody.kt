package access

/**
 * The event whose business-matching access is checked.
 */
data class CheckAccessDomainBody(
    val eventId: Int
)
