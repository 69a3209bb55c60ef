package com.quaderel.app.ui.widget.eventlist

/**
 * Which events a horizontal event list shows: the user's own events, a curated paginated list, or
 * the events near the user; handed on to the see-all screen.
 */
enum class EventListType {
    MY_EVENTS,
    PAGINATED_EVENTS,
    EVENTS_NEAR_YOU
}
