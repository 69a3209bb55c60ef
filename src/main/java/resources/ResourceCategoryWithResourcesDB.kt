package resources

/**
 * Groups one category with a resource list, unlike the flat two-list holder.
 */
data class ResourceCategoryWithResourcesDB(
    val category: ResourceCategoryDB,
    val resources: List<ResourceDB>
)
