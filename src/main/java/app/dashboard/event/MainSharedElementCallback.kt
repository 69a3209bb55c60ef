/*
 * Clears the activity window's fullscreen flag when a shared-element transition maps its elements;
 * the names and element map are left untouched.
 */
package app.dashboard.event

import android.app.SharedElementCallback
import android.view.View
import android.view.WindowManager
import com.quaderel.app.ui.main.MainActivity

class MainSharedElementCallback(private val activity: MainActivity) : SharedElementCallback() {
    override fun onMapSharedElements(
        names: MutableList<String>?,
        sharedElements: MutableMap<String, View>?,
    ) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
