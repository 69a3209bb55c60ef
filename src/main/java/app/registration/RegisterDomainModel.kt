/*
 * Sign-up result; RegisterUseCase stores all three strings in AuthorizationRepository.
 */
package app.registration

data class RegisterDomainModel(
    val token: String,
    val refreshToken: String,
    val expirationDate: String
)
