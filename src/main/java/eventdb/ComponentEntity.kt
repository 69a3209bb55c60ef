package eventdb

/**
 * A stored component of an event, with its icon; additionalInfo is the component's settings JSON.
 */
data class ComponentEntity(
    val id: Int,
    val eventId: Int,
    val label: String,
    val componentName: String,
    val order: Int,
    val isDefault: Boolean,
    val isVisibleInApp: Boolean,
    val uuid: String,
    val icon: ComponentIconEntity,
    val additionalInfo: String
)
