package eventscoped

/**
 * Loads an item of the current event; the merged Java functions call [repository] with the
 * event id and the item's id.
 */
class EventScopedUseCase(
    @JvmField val repository: EventScopedRepository
)
