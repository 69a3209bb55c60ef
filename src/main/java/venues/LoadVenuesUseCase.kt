package venues

import app.agenda.VenuesRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import venuesdomain.LoadVenuesDomainBody

/**
 * Fetches the data of the venues component and stores it; emits true once it is stored.
 */
class LoadVenuesUseCase(
    private val _venuesRepository: VenuesRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: LoadVenuesDomainBody): Single<Boolean> =
        applySchedulers(_venuesRepository.loadVenues(body))

    /** The repository the venues are loaded from, as the merged Java callbacks read it. */
    @JvmField
    val dataSource: VenuesRepository = _venuesRepository
}
