package components

import component.ComponentIconEntity

/**
 * A stored component of an event as the single-component mapping reads it: each field goes into
 * the domain model's slot of the same place, settings being the component's settings JSON.
 */
data class ComponentEntity(
    @JvmField val id: Int,
    @JvmField val eventId: Int,
    @JvmField val componentName: String,
    @JvmField val name: String,
    @JvmField val order: Int,
    @JvmField val visible: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val type: String,
    @JvmField val icon: ComponentIconEntity,
    @JvmField val settings: String
)
