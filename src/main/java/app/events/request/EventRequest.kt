package app.events.request

/**
 * The event to observe, by id.
 */
data class EventRequest(@JvmField val eventId: Int)
