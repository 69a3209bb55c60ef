/*
 * Room entity for one resource in a category, with optional HTML, CSS and URL; the ignored fields
 * repeat columns under other names.
 */
package resources

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaderel.domain.resources.ResourceType

@Entity
data class ResourceDB(
    @PrimaryKey
    @JvmField
    val id: Int,
    val title: String,
    val resourcesCategoryId: Int,
    @JvmField
    val order: Int,
    val resourceType: ResourceType,
    val html: String?,
    val css: String?,
    @JvmField
    val url: String?,
    val createdAt: String,
    val updatedAt: String
)
{
    /** The resource as the merged Java mappers read it, under the domain model's names. */
    @androidx.room.Ignore @JvmField val name: String = title
    /**
     * Copies resourcesCategoryId, as categoryId below also does.
     */
    @androidx.room.Ignore @JvmField val componentId: Int = resourcesCategoryId
    @androidx.room.Ignore @JvmField val type: ResourceType = resourceType
    /**
     * Holds the html column's value, so it may be null.
     */
    @androidx.room.Ignore @JvmField val description: String? = html
    @androidx.room.Ignore @JvmField val categoryId: Int = resourcesCategoryId
}
