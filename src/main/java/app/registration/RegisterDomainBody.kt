/*
 * Data sent to sign up a user; eventId may be null.
 */
package app.registration

data class RegisterDomainBody(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val eventId: Int?
)
