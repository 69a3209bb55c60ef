/*
 * Event id plus a Boolean flag; both fields are required, with no defaults.
 */
package domain.event

data class LoadEventDomainBody(
    val eventId: Int,
    val insertToDatabase: Boolean,
)
