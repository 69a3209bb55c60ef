package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Single
import venuesdomain.LoadVenuesDomainBody

/**
 * The data of the VenueComponent.
 */
interface VenuesRepository {

    /**
     * Whether the component's data is stored, so that the component can be shown.
     */
    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    /** Fetches the venue categories and venues of the component and stores them; emits true once they are stored. */
    fun loadVenues(body: LoadVenuesDomainBody): Single<Boolean>

    /** The stored venues of a component whose name contains the phrase, by name. */
    fun searchVenues(body: venues.SearchVenuesDomainBody): Single<List<com.quaderel.domain.venues.model.VenueDomainModel>>

    /** The stored venue categories of a component with their venue counts, by order; emits again on each change. */
    fun observeVenuesCategories(componentId: Int): io.reactivex.Observable<List<venuemodel.CategoryWithCount>>

    /** The stored venues of a component, by name; emits again on each change. */
    fun observeVenues(componentId: Int): io.reactivex.Observable<List<app.venues.db.VenueWithCategoryDB>>
}
