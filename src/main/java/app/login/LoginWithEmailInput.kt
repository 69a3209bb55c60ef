package app.login

/**
 * rememberPassword goes to the server as the sign-in's gdpr field: true once the user accepted
 * the GDPR screen, null from the plain login form.
 */
data class LoginWithEmailInput(
    val email: String,
    val password: String,
    val rememberPassword: Boolean?
)
