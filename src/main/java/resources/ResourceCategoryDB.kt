package resources

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * createdAt and updatedAt stay raw strings; nothing here parses or validates them.
 */
@Entity
data class ResourceCategoryDB(
    @PrimaryKey
    val id: Int,
    val name: String,
    val eventComponentId: Int,
    val order: Int,
    val createdAt: String,
    val updatedAt: String
)
