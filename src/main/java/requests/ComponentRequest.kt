package requests

/**
 * The component whose stored data is replaced.
 */
data class ComponentRequest(@JvmField val componentId: Int)
