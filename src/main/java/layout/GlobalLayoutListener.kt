package layout

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs [onLayout] once, after [view] has been laid out, and then stops listening.
 */
class GlobalLayoutListener(
    private val view: View,
    private val onLayout: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        onLayout()
    }
}
