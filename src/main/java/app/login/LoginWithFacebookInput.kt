package app.login

/**
 * rememberPassword goes to the server as the sign-in's gdpr field, as in LoginWithEmailInput.
 */
data class LoginWithFacebookInput(
    val facebookToken: String,
    val rememberPassword: Boolean?
)
