package app.session

import android.content.Context
import app.agenda.AuthorizationRepository

/**
 * The signed-in state in the app's shared preferences: the API tokens that TokenInterceptor sends
 * and refreshes, and whether the signed-in user finished authorization.
 */
class AuthorizationRepositoryImpl(context: Context) : AuthorizationRepository {

    private val preferences = context.getSharedPreferences("authorization", Context.MODE_PRIVATE)

    /** The preferences and key that UserAuthorizationPreference reads the authorization flag from. */
    private val userPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE)

    override fun getToken(): String = preferences.getString(TOKEN, "") ?: ""

    override fun setToken(token: String) = preferences.edit().putString(TOKEN, token).apply()

    override fun getRefreshToken(): String = preferences.getString(REFRESH_TOKEN, "") ?: ""

    override fun setRefreshToken(refreshToken: String) =
        preferences.edit().putString(REFRESH_TOKEN, refreshToken).apply()

    override fun getExpirationDate(): String = preferences.getString(EXPIRATION_DATE, "") ?: ""

    override fun setExpirationDate(expirationDate: String) =
        preferences.edit().putString(EXPIRATION_DATE, expirationDate).apply()

    /** Drops the tokens and the authorization with them. */
    override fun clear() {
        preferences.edit().clear().apply()
        userPreferences.edit().remove(AUTHORIZED).apply()
    }

    override fun isLoggedIn(): Boolean = getToken().isNotEmpty()

    override fun isAuthorized(): Boolean = isLoggedIn() && userPreferences.getBoolean(AUTHORIZED, false)

    override fun setAuthorized(authorized: Boolean) =
        userPreferences.edit().putBoolean(AUTHORIZED, authorized).apply()

    override fun clearLoginSession() = clear()

    private companion object {
        const val TOKEN = "token"
        const val REFRESH_TOKEN = "refresh_token"
        const val EXPIRATION_DATE = "expiration_date"
        const val AUTHORIZED = "_preferences_user_authorization"
    }
}
