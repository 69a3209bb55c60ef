/*
 * Applies the top system window inset to the main activity's layout. It pads the main toolbar's
 * top by the inset and sets the side menu title's top margin to the inset plus 16 dp, then returns
 * the insets as received.
 */
package app.dashboard.event

import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.sephora.R
import dimension.DimensionUtils

class InsetsListener(private val activity: MainActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val toolbar = activity.findViewById<MeetingAppBar>(R.id.main_toolbar)
        toolbar.setPadding(0, insets.systemWindowInsetTop, 0, 0)

        val params = activity
            .findViewById<TextView>(R.id.side_menu_event_title)
            .layoutParams as ConstraintLayout.LayoutParams

        // The margin is the raw inset in px plus MARGIN converted from dp to px.
        params.topMargin = insets.systemWindowInsetTop + DimensionUtils.dpToPx(MARGIN)

        // The insets object is returned unchanged, so nothing here consumes it.
        return insets
    }

    companion object {
        private const val MARGIN = 16
    }
}
