package resources

import app.agenda.ResourcesRepository
import io.reactivex.Single
import resourcesdomain.LoadResourcesDomainBody
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches the data of the resources component and stores it; emits true once it is stored.
 */
class LoadResourcesUseCase(
    private val _resourcesRepository: ResourcesRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: LoadResourcesDomainBody): Single<Boolean> =
        applySchedulers(_resourcesRepository.loadResources(body))
}
