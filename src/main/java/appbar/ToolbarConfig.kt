package appbar

import androidx.navigation.NavDestination
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBarConfig
import com.quaderel.sephora.R

/**
 * The app bar each top-level destination starts with; null where the screen sets its own.
 */
fun NavDestination.toolbarConfig(): MeetingAppBarConfig? = when (id) {
    R.id.dashboardFragment -> MeetingAppBarConfig(titleRes = R.string.app_name, buttonFlags = 0x4 or 0x80)
    else -> null
}
