/*
 * Resource repository that reads stored resources and categories through the two data sources and
 * maps the database rows to domain models. Writes go through the API service and RoomDB. Loading
 * is network first: the fetched result is stored in one transaction before the Single emits true,
 * so reads made after that success see the new rows. Document downloads chain the API response
 * into the resource DAO's save, and true is emitted only after that save completes.
 */
package app.resource.data

import app.mapper.ApiService
import io.reactivex.Single
import io.reactivex.Observable
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import cr.ResourceQuery
import dr.DocumentRequest
import app.components.CheckIfComponentDataIsLoadedDomainBody
import ul.ResourceCategoryDataSource
import ul.ResourceDataSource
import app.agenda.ResourcesRepository
import resourcesdomain.LoadResourcesDomainBody

internal class ResourceRepository(
    private val meetingApi: ApiService,
    private val roomDb: RoomDB,
    private val resourceDataSource: ResourceDataSource,
    private val resourceCategoryDataSource: ResourceCategoryDataSource
) : ResourcesRepository {

    /**
     * A component counts as loaded when it has at least one stored category; an empty category
     * list gives false, because stored resources are not checked.
     */
    override fun checkComponentDataIsLoaded(componentInfo: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        resourceCategoryDataSource.getCategoriesForComponent(componentInfo.component.id)
            .map { it.isNotEmpty() }

    /**
     * Matching uses each component's numeric id, not a uuid.
     */
    override fun getResourcesByComponents(componentsUuids: List<ComponentDomainModel>): Single<List<ResourceDomainModel>> =
        resourceDataSource.getResourcesByComponentIds(componentsUuids.map { it.id })
            .map(DataModelMapper::mapResourceDatabaseModels)

    /**
     * An error from either the download or the save becomes the Single's error, and true is
     * emitted only after the save's Single succeeds.
     */
    override fun downloadDocumentResources(document: DocumentRequest): Single<Boolean> =
        meetingApi.downloadDocument(document)
            .flatMap { response -> roomDb.resourceDao().saveDownloadedDocument(document, response) }
            .map { true }

    /**
     * isFiltered chooses the query narrowed by category; when isFiltered is false, categoryId is
     * not passed, and only event and component narrow the search.
     */
    override fun getResourcesByQuery(resourceQuery: ResourceQuery): Single<List<ResourceDomainModel>> =
        (if (resourceQuery.isFiltered) resourceDataSource.getFilteredResources(
            resourceQuery.eventId,
            resourceQuery.componentId,
            resourceQuery.categoryId
        ) else resourceDataSource.getResources(
            resourceQuery.eventId,
            resourceQuery.componentId
        ))
            .map(DataModelMapper::mapResourceDatabaseModels)

    override fun getResourceCategories(eventId: Int): Observable<List<ResourceCategoryDomainModel>> =
        resourceCategoryDataSource.getResourceCategories(eventId)
            .map(DataModelMapper::mapResourceCategoryDataModels)

    /**
     * The fetched categories and resources are stored in one transaction before true is emitted.
     */
    override fun loadResources(body: LoadResourcesDomainBody): Single<Boolean> =
        meetingApi.fetchDocument(body)
            .doOnSuccess { response ->
                roomDb.runInTransaction {
                    // Categories are inserted before resources in the same transaction, so a
                    // failure in either insert rolls both back.
                    resourceCategoryDataSource.insert(response.categories)
                    resourceDataSource.insert(response.resources)
                }
            }
            .map { true }

    /**
     * Searches the stored resources only; the parent id narrows the search to that category. The
     * type id has no stored counterpart, so it does not narrow the stored search.
     */
    override fun searchResources(body: cr.SearchResourcesDomainBody): Single<List<ResourceDomainModel>> =
        resourceDataSource.searchResources(body.componentId, body.parentId, body.searchPhrase)
            .map(DataModelMapper::mapResourceDatabaseModels)

    /** The database the merged callbacks run this repository's transactions on. */
    @JvmField
    val dispatcher: RoomDB = roomDb
}
