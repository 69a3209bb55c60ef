package app.ui.actions

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

/**
 * Starts the held-back enter transition once the header, showing its placeholder, has been laid
 * out.
 */
class ImageLayoutListener(
    private val view: View,
    private val activity: Activity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.startPostponedEnterTransition()
    }
}
