/*
 * Bundles an event id and a contact user id into one immutable value.
 */
package exhibitor

data class GetExhibitorContactUserDomainBody(
    val eventId: Int,
    val contactUserId: String
)
