package resources

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * createdAt and updatedAt stay raw strings; nothing here parses or validates them.
 */
@Entity
data class ResourceCategoryDB(
    @PrimaryKey
    @JvmField
    val id: Int,
    @JvmField
    val name: String,
    val eventComponentId: Int,
    @JvmField
    val order: Int,
    val createdAt: String,
    val updatedAt: String
)
{
    /** The category as the merged Java mappers read it, under the domain model's names. */
    @androidx.room.Ignore @JvmField val componentId: Int = eventComponentId
}
