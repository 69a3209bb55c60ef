/*
 * Carries an event id and a user uuid as one immutable request value.
 */
package request

data class GetCommonComponentListDomainBody(
    val eventId: Int,
    val userUuid: String
)
