package cr

/**
 * A search over the stored resources of the resources component [componentId] by [searchPhrase];
 * a [parentId] or [typeId] of 0 leaves the results unfiltered by category or by type.
 */
data class SearchResourcesDomainBody(
    val searchPhrase: String,
    val componentId: Int,
    val parentId: Int,
    val typeId: Int
)
