/*
 * Describes what the notifications list screen is told: loading, a loaded page, empty or failed
 * results, the filter popup, and whether filters are applied.
 */
package app.notifications

import com.quaderel.app.model.filter.FilterItem

sealed class NotificationFilterState {

    object LoadingState : NotificationFilterState()

    /**
     * The timestamp is null when the loaded page had no notifications.
     */
    data class MoreNotificationsLoaded(
        val hasLoadedAllItems: Boolean,
        val lastNotificationTimestamp: Long?
    ) : NotificationFilterState()

    object EmptyState : NotificationFilterState()

    object ErrorState : NotificationFilterState()

    data class ShowFilterPopup(val notificationFilters: List<FilterItem>) : NotificationFilterState()

    data class FiltersApplied(val withFiltersIndicator: Boolean) : NotificationFilterState()
}
