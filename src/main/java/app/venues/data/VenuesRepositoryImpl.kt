package app.venues.data

import app.agenda.VenuesRepository
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.mapper.ApiService
import com.quaderel.data.database.RoomDB
import io.reactivex.Single
import venuesdomain.LoadVenuesDomainBody

/**
 * The venue categories and venues of the VenueComponent: fetched through the REST client and kept
 * in the venues tables of the database.
 */
class VenuesRepositoryImpl(
    private val remoteSource: ApiService,
    private val database: RoomDB
) : app.venues.repository.VenuesRepository(database), VenuesRepository {

    // The component's data counts as loaded once a venue category of it is stored.
    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        database.venuesCategoriesDao().fetchSessions(body.component.id).map { it.isNotEmpty() }

    /**
     * The fetched categories replace the component's stored ones, and their venues are stored
     * with them, in one transaction. A fetch or write failure surfaces as an error.
     */
    override fun loadVenues(body: LoadVenuesDomainBody): Single<Boolean> =
        remoteSource.fetchFileUpload(body)
            .doOnSuccess { response ->
                database.runInTransaction {
                    database.venuesCategoriesDao().clearCache(body.componentId)
                    database.venuesCategoriesDao().insert(response.venuesCategoriesDB)
                    database.venuesDao().insert(response.venuesDB)
                }
            }
            .map { true }

    // VenueDB keeps no phone number, so none is given on.
    override fun searchVenues(body: venues.SearchVenuesDomainBody): Single<List<com.quaderel.domain.venues.model.VenueDomainModel>> =
        database.venuesDao().searchPlaces(body.searchPhrase, body.componentId).map { venues ->
            venues.map {
                com.quaderel.domain.venues.model.VenueDomainModel(
                    id = it.venue.id,
                    name = it.venue.name,
                    address = it.venue.address,
                    latitude = it.venue.latitude.toDouble(),
                    longitude = it.venue.longitude.toDouble(),
                    phoneNumber = null
                )
            }
        }

    override fun observeVenuesCategories(componentId: Int): io.reactivex.Observable<List<venuemodel.CategoryWithCount>> =
        database.venuesCategoriesDao().observeSessions(componentId).map { categories ->
            categories.map {
                venuemodel.CategoryWithCount(
                    com.quaderel.domain.venues.model.VenuesCategoryDomainModel(
                        id = it.category.id,
                        componentId = it.category.componentId,
                        name = it.category.name,
                        order = it.category.order
                    ),
                    it.venuesCount
                )
            }
        }

    override fun observeVenues(componentId: Int): io.reactivex.Observable<List<app.venues.db.VenueWithCategoryDB>> =
        database.venuesDao().observePlaces(componentId)

    /** The venue category and venue tables, as the merged Java store step writes them. */
    @JvmField
    val categoriesDao: app.data.sessions.SessionsRepository = database.venuesCategoriesDao()

    @JvmField
    val venuesDao: app.data.sessions.PlacesRepository = database.venuesDao()
}
