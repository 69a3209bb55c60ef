package app.listeners

import android.content.Context
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.quaderel.sephora.R

/**
 * The bottom tabs of the main screen and their badges. Tab 0 is the menu; the others are the
 * positions ComponentHandler.handleBottomMenuClick opens.
 */
class MainViews(val context: Context) {

    lateinit var _bottomNavigation: AHBottomNavigation

    fun initialize(
        bottomNavigation: AHBottomNavigation,
        listener: AHBottomNavigation.OnTabSelectedListener
    ) {
        _bottomNavigation = bottomNavigation
        bottomNavigation.removeAllItems()
        bottomNavigation.addItem(AHBottomNavigationItem(context.getString(R.string.bottom_tab_menu), R.drawable.icon_event_logo_placeholder))
        bottomNavigation.addItem(AHBottomNavigationItem(context.getString(R.string.bottom_tab_inbox), R.drawable.icon_envelope))
        bottomNavigation.addItem(AHBottomNavigationItem(context.getString(R.string.bottom_tab_notifications), R.drawable.icon_notification))
        bottomNavigation.addItem(AHBottomNavigationItem(context.getString(R.string.bottom_tab_profile), R.drawable.icon_profile))
        bottomNavigation.setOnTabSelectedListener(listener)
    }

    fun setInboxBadgeCount(count: Int) = setBadge(INBOX_TAB, count)

    fun setNotificationBadgeCount(count: Int) = setBadge(NOTIFICATIONS_TAB, count)

    /** Friend invitations are reached from the profile, so their count sits on that tab. */
    fun setFriendsBadgeCount(count: Int) = setBadge(PROFILE_TAB, count)

    private fun setBadge(position: Int, count: Int) {
        // An empty title hides the badge.
        _bottomNavigation.setNotification(if (count > 0) count.toString() else "", position)
    }

    companion object {
        const val MENU_TAB = 0
        const val INBOX_TAB = 1
        const val NOTIFICATIONS_TAB = 2
        const val PROFILE_TAB = 3
    }
}
