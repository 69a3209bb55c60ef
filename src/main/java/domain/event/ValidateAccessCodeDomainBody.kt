/*
 * Pairs an event id with an access code; neither is validated here.
 */
package domain.event

data class ValidateAccessCodeDomainBody(
    val eventId: Int,
    val accessCode: String,
)
