package entity

/**
 * A component's icon as ListMapper reads it: its id and name.
 */
data class ComponentIconEntity(
    @JvmField val id: Int,
    @JvmField val name: String
)
