/*
 * Passes a venue search body to the repository's searchVenues and applies the base class's
 * schedulers to the Single it returns.
 */
package venues

import app.agenda.VenuesRepository
import com.quaderel.domain.venues.model.VenueDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class SearchVenuesUseCase(
    @JvmField val repository: VenuesRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    /**
     * The list, possibly empty, arrives unchanged on the observe scheduler.
     */
    fun execute(body: SearchVenuesDomainBody): Single<List<VenueDomainModel>> =
        applySchedulers(repository.searchVenues(body))
}
