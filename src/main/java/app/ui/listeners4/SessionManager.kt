package app.ui.listeners4

import app.agenda.AuthorizationRepository

/**
 * Whether a user session is active: a user is signed in.
 */
class SessionManager(private val authorizationRepository: AuthorizationRepository) {

    fun isSessionActive(): Boolean = authorizationRepository.isLoggedIn()
}
