package feedentity

/**
 * This is a data class, so equality compares all four fields, isDefault included.
 */
data class BralaVoChannelDB (
    val id: Int,
    val name: String,
    val isDefault: Boolean,
    val componentId: Int
)
