package componentbodies

/**
 * The component of an event whose content is loaded.
 */
data class ComponentBody(
    val eventId: Int,
    val componentId: Int,
)
