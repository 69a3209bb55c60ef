package ul

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import dao.BaseDao
import io.reactivex.Observable
import io.reactivex.Single
import resources.ResourceCategoryDB
import resources.ResourceCategoryWithResourcesDB

/**
 * The stored resource categories of the resources components.
 */
@Dao
abstract class ResourceCategoryDataSource : BaseDao<ResourceCategoryDB>() {

    @Query("SELECT * FROM ResourceCategoryDB WHERE eventComponentId = :componentId ORDER BY `order`")
    abstract fun getCategoriesForComponent(componentId: Int): Single<List<ResourceCategoryDB>>

    /** The component's categories with their resources; emits again on each change. */
    @Transaction
    @Query("SELECT * FROM ResourceCategoryDB WHERE eventComponentId = :componentId ORDER BY `order`")
    abstract fun getResourceCategories(componentId: Int): Observable<List<ResourceCategoryWithResourcesDB>>
}
