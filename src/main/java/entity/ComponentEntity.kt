package entity

/**
 * A component of an event as ListMapper reads it, with its icon; each field goes into the domain
 * model's slot of the same place.
 */
data class ComponentEntity(
    @JvmField val id: Int,
    @JvmField val eventId: Int,
    @JvmField val name: String,
    @JvmField val type: String,
    @JvmField val order: Int,
    @JvmField val isEnabled: Boolean,
    @JvmField val isVisible: Boolean,
    @JvmField val url: String,
    @JvmField val icon: ComponentIconEntity,
    @JvmField val settings: String
)
