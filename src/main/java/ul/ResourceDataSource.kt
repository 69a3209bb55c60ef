package ul

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import dr.DocumentRequest
import io.reactivex.Single
import resources.ResourceDB

/**
 * The stored resources of the resources components; a resource belongs to a component through its
 * category.
 */
@Dao
abstract class ResourceDataSource : BaseDao<ResourceDB>() {

    @Query("SELECT * FROM ResourceDB WHERE resourcesCategoryId IN (SELECT id FROM ResourceCategoryDB WHERE eventComponentId IN (:componentIds)) ORDER BY `order`")
    abstract fun getResourcesByComponentIds(componentIds: List<Int>): Single<List<ResourceDB>>

    @Query("SELECT * FROM ResourceDB WHERE resourcesCategoryId IN (SELECT id FROM ResourceCategoryDB WHERE eventComponentId = :componentId) ORDER BY `order`")
    abstract fun getComponentResources(componentId: Int): Single<List<ResourceDB>>

    /** A null category matches no resource. */
    @Query("SELECT * FROM ResourceDB WHERE resourcesCategoryId = :categoryId AND resourcesCategoryId IN (SELECT id FROM ResourceCategoryDB WHERE eventComponentId = :componentId) ORDER BY `order`")
    abstract fun getComponentCategoryResources(componentId: Int, categoryId: Int?): Single<List<ResourceDB>>

    /** Component ids are unique across events, so the component alone picks the resources. */
    open fun getResources(eventId: Int, componentId: Int): Single<List<ResourceDB>> = getComponentResources(componentId)

    open fun getFilteredResources(eventId: Int, componentId: Int, categoryId: Int?): Single<List<ResourceDB>> =
        getComponentCategoryResources(componentId, categoryId)

    /** The component's resources whose title holds the phrase; a categoryId of 0 means every category. */
    @Query("SELECT * FROM ResourceDB WHERE resourcesCategoryId IN (SELECT id FROM ResourceCategoryDB WHERE eventComponentId = :componentId) AND (:categoryId = 0 OR resourcesCategoryId = :categoryId) AND title LIKE '%' || :phrase || '%' ORDER BY `order`")
    abstract fun searchResources(componentId: Int, categoryId: Int, phrase: String): Single<List<ResourceDB>>

    @Query("UPDATE ResourceDB SET html = :html WHERE id = :resourceId")
    abstract fun updateHtml(resourceId: Int, html: String): Int

    /** Keeps the downloaded document as the resource's html; emits the number of rows changed. */
    open fun saveDownloadedDocument(document: DocumentRequest, content: String): Single<Int> =
        Single.fromCallable { updateHtml(document.resourceId, content) }
}
