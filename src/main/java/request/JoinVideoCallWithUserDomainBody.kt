/*
 * Wraps a single user uuid as an immutable request value.
 */
package request

data class JoinVideoCallWithUserDomainBody(
    val userUuid: String
)
