package partnersbody

/**
 * The partners component of an event whose categories and partners are loaded.
 */
data class LoadPartnersDomainBody(
    val eventId: Int,
    val componentId: Int,
)
