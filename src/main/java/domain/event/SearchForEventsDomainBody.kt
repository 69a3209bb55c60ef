/*
 * Only text and typeId lack defaults, so typeId must be given, even as null.
 */
package domain.event

data class SearchForEventsDomainBody(
    val text: String,
    val groupId: Int? = null,
    val typeId: Int?,
    val limit: Int? = null,
    val maxId: Int? = null,
    val orderBy: String? = null
)
