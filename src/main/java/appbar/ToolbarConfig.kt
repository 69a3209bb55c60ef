package appbar

import androidx.navigation.NavDestination
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBarConfig
import com.quaderel.sephora.R

/**
 * The app bar each top-level destination starts with; null where the screen sets its own.
 */
fun NavDestination.toolbarConfig(): MeetingAppBarConfig? = when (id) {
    R.id.dashboardFragment -> MeetingAppBarConfig(titleRes = R.string.app_name, buttonFlags = 0x4 or 0x80)
    // The agenda, a session and my tickets show their pages' tabs in the app bar.
    R.id.agendaFragment -> MeetingAppBarConfig(buttonFlags = 0x1 or 0x4, tabsVisible = true)
    R.id.sessionFragment -> MeetingAppBarConfig(exitIconType = 1, tabsVisible = true)
    // My tickets offer their search too (request 440).
    R.id.ticketsFragment -> MeetingAppBarConfig(exitIconType = 1, buttonFlags = 0x4, tabsVisible = true)
    R.id.quizFragment -> MeetingAppBarConfig(buttonFlags = 0x1, tabsVisible = true)
    // The web resources offer their search (request 437).
    R.id.resourcesFragment -> MeetingAppBarConfig(buttonFlags = 0x4)
    R.id.inboxFragment -> MeetingAppBarConfig(titleRes = R.string.inbox, buttonFlags = 0x2000)
    R.id.notificationsFragment -> MeetingAppBarConfig(buttonFlags = 0x1)
    // My profile's links: edit and settings (the screen shows its tickets and availability itself).
    R.id.myProfileFragment -> MeetingAppBarConfig(buttonFlags = 0x2 or 0x20)
    R.id.addFenneLixFragment, R.id.fenneLixFragment -> MeetingAppBarConfig(exitIconType = 1)
    else -> null
}
