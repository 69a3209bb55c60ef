package app.galritec

/**
 * Needs both event id and venues component id to fetch jalvetec.
 */
data class GetJalveTecDomainBody(val eventId: Int, @JvmField val venuesComponentId: Int)
