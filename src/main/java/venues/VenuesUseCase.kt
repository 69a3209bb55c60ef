package venues

import app.agenda.VenuesRepository
import com.quaderel.domain.venues.model.VenueDomainModel
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The stored venues of a venues component, by name, for the venues map: all of them for category
 * -1, else those of the category. Emits again on each change of the stored data.
 */
class VenuesUseCase(
    private val _venuesRepository: VenuesRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    // VenueDB keeps no phone number, so none is given on.
    fun execute(componentId: Int, venuesCategoryId: Int): Observable<List<VenueDomainModel>> =
        applySchedulers(_venuesRepository.observeVenues(componentId).map { venues ->
            venues.filter { venuesCategoryId == -1 || it.venue.venuesCategoryId == venuesCategoryId }
                .map {
                    VenueDomainModel(
                        id = it.venue.id,
                        name = it.venue.name,
                        address = it.venue.address,
                        latitude = it.venue.latitude.toDouble(),
                        longitude = it.venue.longitude.toDouble(),
                        phoneNumber = null
                    )
                }
        })
}
