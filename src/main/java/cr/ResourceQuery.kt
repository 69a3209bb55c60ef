package cr

/**
 * A query for the stored resources of one component of an event; categoryId is read only when
 * isFiltered is set.
 */
data class ResourceQuery(
    val eventId: Int,
    val componentId: Int,
    val categoryId: Int?,
    val isFiltered: Boolean
)
