package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.quaderel.app.firebase.analytics.ViewTag

/**
 * Holds the app's FirebaseAnalytics instance and logs the events that several screens share.
 */
object AppAnalytics {

    /** A lateinit var in an object is a public static field for Java callers. */
    lateinit var _firebaseAnalytics: FirebaseAnalytics

    /** Logs `display_screen` for the screen; a null component or item id is left out. */
    @JvmStatic
    fun logDisplayScreen(viewTag: ViewTag, componentId: Int? = null, itemId: String? = null) {
        _firebaseAnalytics.logEvent("display_screen", screenParams(viewTag, componentId, itemId))
    }

    /** Logs `show_popup_banner` for the banner shown. */
    @JvmStatic
    fun logShowPopupBanner(id: Int) {
        val params = Bundle()
        params.putInt("banner_id", id)
        _firebaseAnalytics.logEvent("show_popup_banner", params)
    }

    /** Logs `screen_on_time`: how many milliseconds the screen was shown. */
    @JvmStatic
    fun logScreenOnTime(viewTag: ViewTag, componentId: Int?, itemId: String?, durationMillis: Long) {
        val params = screenParams(viewTag, componentId, itemId)
        params.putLong("duration_ms", durationMillis)
        _firebaseAnalytics.logEvent("screen_on_time", params)
    }

    private fun screenParams(viewTag: ViewTag, componentId: Int?, itemId: String?): Bundle {
        val params = Bundle()
        params.putString("view_tag", viewTag.value)
        if (componentId != null) {
            params.putInt("component_id", componentId)
        }
        if (itemId != null) {
            params.putString("item_id", itemId)
        }
        return params
    }
}
