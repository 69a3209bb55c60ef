/*
 * Runs a search for interactive map locations: the search body goes straight to the repository's
 * searchLocations, and the matching locations come back as a Single on the use-case schedulers.
 */
package maps

import app.agenda.InteractiveMapRepository
import app.interactivemap.SearchForInteractiveMapLocationsDomainBody
import iq.InteractiveMapLocation
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class SearchInteractiveMapLocationsUseCase(
    @JvmField val repository: InteractiveMapRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: SearchForInteractiveMapLocationsDomainBody): Single<List<InteractiveMapLocation>> =
        applySchedulers(repository.searchLocations(body))
}
