package transitions

import android.view.View
import views.hide
import views.show

/**
 * Shows and hides the views of a screen's states.
 */
object CommonTransitionUtils {

    fun showView(view: View) = view.show()

    fun hideView(view: View) = view.hide()
}
