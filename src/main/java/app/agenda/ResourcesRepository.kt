package app.agenda

import io.reactivex.Single
import resourcesdomain.LoadResourcesDomainBody
import io.reactivex.Observable
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import cr.ResourceQuery
import dr.DocumentRequest
import app.components.CheckIfComponentDataIsLoadedDomainBody

interface ResourcesRepository {

    fun checkComponentDataIsLoaded(componentInfo: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun getResourcesByComponents(componentsUuids: List<ComponentDomainModel>): Single<List<ResourceDomainModel>>

    fun downloadDocumentResources(document: DocumentRequest): Single<Boolean>

    fun getResourcesByQuery(resourceQuery: ResourceQuery): Single<List<ResourceDomainModel>>

    fun getResourceCategories(eventId: Int): Observable<List<ResourceCategoryDomainModel>>

    /** Fetches the resource categories and resources of the component and stores them; emits true once they are stored. */
    fun loadResources(body: LoadResourcesDomainBody): Single<Boolean>

    /** The stored resources of the body's component whose title holds its phrase (the search screen). */
    fun searchResources(body: cr.SearchResourcesDomainBody): Single<List<ResourceDomainModel>>
}
