package login

/**
 * What the login form shows: whether the typed e-mail and password are valid, each on its own and
 * together.
 */
sealed class LoginUIModel {
    object ValidEmail : LoginUIModel()
    object InvalidEmail : LoginUIModel()
    object ValidPassword : LoginUIModel()
    object InvalidPassword : LoginUIModel()
    object ValidCredentials : LoginUIModel()
    object InvalidCredentials : LoginUIModel()
}
