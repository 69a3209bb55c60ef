package app.authorization

import android.content.SharedPreferences

/**
 * Re-reads the stored authorization flag whenever the preferences change, so the preference
 * posts a new value only when the flag itself differs.
 */
class PreferenceChangeListener(
    private val preference: UserAuthorizationPreference
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        preference.hasAuthorization()
    }
}
