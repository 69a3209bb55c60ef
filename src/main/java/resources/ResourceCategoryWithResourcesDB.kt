/*
 * Room relation result: one embedded category plus every resource whose resourcesCategoryId equals
 * the category's id.
 */
package resources

import androidx.room.Embedded
import androidx.room.Relation

data class ResourceCategoryWithResourcesDB(
    @Embedded
    @JvmField
    val category: ResourceCategoryDB,
    @JvmField
    @Relation(parentColumn = "id", entityColumn = "resourcesCategoryId")
    val resources: List<ResourceDB>
)
