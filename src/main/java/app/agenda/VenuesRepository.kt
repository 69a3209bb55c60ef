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
}
