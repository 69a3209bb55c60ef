package app.agenda

import storage.TokenStorage

/**
 * The signed-in state; its tokens are what TokenInterceptor sends and refreshes.
 */
interface AuthorizationRepository : TokenStorage {
    fun isLoggedIn(): Boolean
    fun isAuthorized(): Boolean
    fun setAuthorized(authorized: Boolean)
    fun clearLoginSession()
}
