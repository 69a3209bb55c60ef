package venuestore

import io.reactivex.Observable
import io.reactivex.Single
import venuemodel.CategoryWithCount
import venuerequests.ComponentVenuesRequest

/**
 * The venue categories of a venues component, with their venue counts, as a stream.
 */
class VenuesRepository(@JvmField val remoteSource: RemoteSource) {

    fun <T> toObservable(single: Single<T>): Observable<T> = single.toObservable()

    /** Reads the stored categories of a component. */
    class RemoteSource(private val venues: app.agenda.VenuesRepository) {

        fun fetchVenues(request: ComponentVenuesRequest): Single<List<CategoryWithCount>> =
            venues.observeVenuesCategories(request.componentId).firstOrError()
    }
}
