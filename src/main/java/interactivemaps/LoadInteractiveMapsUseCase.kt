package interactivemaps

import app.agenda.InteractiveMapRepository
import app.interactivemap.LoadInteractiveMapsDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches the data of the interactive maps component and stores it; emits true once it is stored.
 */
class LoadInteractiveMapsUseCase(
    private val _interactiveMapRepository: InteractiveMapRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: LoadInteractiveMapsDomainBody): Single<Boolean> =
        applySchedulers(_interactiveMapRepository.loadInteractiveMaps(body))
}
