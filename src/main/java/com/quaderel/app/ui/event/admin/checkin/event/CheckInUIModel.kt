package com.quaderel.app.ui.event.admin.checkin.event

/**
 * States of the check-in screen.
 */
sealed class CheckInUIModel {
    object CheckInSuccess : CheckInUIModel()
    object CheckOutSuccess : CheckInUIModel()

    /** A reload asked for after a scan finished. */
    object ConnectionRefreshed : CheckInUIModel()

    /** A page load finished. */
    object RefreshCompleted : CheckInUIModel()

    /** Whether more users can be loaded, and the token of the next page (sent apart from the states). */
    data class PaginationMetaUpdated(val hasMore: Boolean, val nextPageToken: String?)
}
