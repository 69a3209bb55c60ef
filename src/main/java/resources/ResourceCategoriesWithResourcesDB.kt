/*
 * Pairs a flat list of resource categories with a flat list of resources.
 */
package resources

data class ResourceCategoriesWithResourcesDB(
    val categories: List<ResourceCategoryDB>,
    val resources: List<ResourceDB>
)
