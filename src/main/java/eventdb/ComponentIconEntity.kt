package eventdb

/**
 * The icon of a stored component.
 */
data class ComponentIconEntity(
    val uuid: Int,
    val url: String
)
