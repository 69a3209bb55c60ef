/*
 * Exposes a boolean kept in private shared preferences as a LiveEvent. The value is read from
 * storage once at construction, and a change listener is registered and unregistered through
 * startListening and stopListening. hasAuthorization reads storage again and pushes the result to
 * observers only when it differs from the current value.
 */
package app.authorization

import android.content.Context
import android.content.SharedPreferences
import livedata.LiveEvent

class UserAuthorizationPreference(context: Context) : LiveEvent<Boolean>() {

    private val preferences = context.getSharedPreferences("", Context.MODE_PRIVATE)

    init {
        value = getAuthorization()
    }

    private val listener = PreferenceChangeListener(this) as SharedPreferences.OnSharedPreferenceChangeListener

    override fun startListening() {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun stopListening() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Falls back to false when the key has never been written.
     */
    private fun getAuthorization() = preferences.getBoolean(KEY, DEFAULT_VALUE)

    fun hasAuthorization(): Boolean {
        val authorization = getAuthorization()
        // Comparing first keeps an unchanged value from being assigned again. For example, stored
        // true with value already true leaves observers alone.
        if (value != authorization) {
            value = authorization
        }
        return authorization
    }

    companion object {

        private const val KEY = "_preferences_user_authorization"
        private const val DEFAULT_VALUE = false
    }

    /** Whether the user is signed in, read without notifying observers (CaseClickListener case 11). */
    fun getCurrentValue(): Boolean = getAuthorization()
}
