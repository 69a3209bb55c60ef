package resources

import com.quaderel.domain.resources.ResourceType

/**
 * html, css and url are all nullable, so callers must handle each absent.
 */
data class ResourceDB(
    val id: Int,
    val title: String,
    val resourcesCategoryId: Int,
    val order: Int,
    val resourceType: ResourceType,
    val html: String?,
    val css: String?,
    val url: String?,
    val createdAt: String,
    val updatedAt: String
)
