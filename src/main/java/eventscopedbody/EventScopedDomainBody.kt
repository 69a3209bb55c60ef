package eventscopedbody

/**
 * The id of an item that is loaded within an event.
 */
data class EventScopedDomainBody(
    @JvmField val id: Int
)
