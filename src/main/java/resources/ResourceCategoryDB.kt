package resources

/**
 * createdAt and updatedAt stay raw strings; nothing here parses or validates them.
 */
data class ResourceCategoryDB(
    val id: Int,
    val name: String,
    val eventComponentId: Int,
    val order: Int,
    val createdAt: String,
    val updatedAt: String
)
