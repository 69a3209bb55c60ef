package categories

/**
 * A category of a component: its id, the component it belongs to and its name.
 */
data class CategoryDomainModel(
    val id: Int,
    val componentId: Int,
    val name: String
)
