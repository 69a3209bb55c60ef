package crash

import android.app.Activity
import com.google.firebase.FirebaseApp

object FirebaseCrashUtil {

    /**
     * Starts Firebase, and with it the crash reporting registered as a Firebase component, from
     * the first screen of a fresh install, before anything else on that screen can fail.
     */
    @JvmStatic
    fun initOnBoardCrashlytics(activity: Activity) {
        FirebaseApp.initializeApp(activity)
    }
}
