package com.quaderel.app.ui.widget.eventlist

/**
 * How a horizontal event list lays out its events; handed on to the see-all screen. No caller
 * names an entry yet.
 */
enum class EventListType
