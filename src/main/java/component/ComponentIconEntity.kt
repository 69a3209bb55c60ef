package component

/**
 * The icon of a component: its id and name.
 */
data class ComponentIconEntity(
    @JvmField val id: Int,
    @JvmField val name: String
)
