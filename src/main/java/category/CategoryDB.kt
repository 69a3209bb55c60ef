package category

/**
 * A stored category of a component: its id, the component it belongs to and its name.
 */
data class CategoryDB(
    @JvmField val id: Int,
    @JvmField val componentId: Int,
    @JvmField val name: String
)
