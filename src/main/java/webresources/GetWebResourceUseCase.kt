package webresources

import repository.WebResourcesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * One web resource, from the web resources repository (app/wiring/SwitchProvider kind 26 builds it).
 */
class GetWebResourceUseCase(
    schedulers: SchedulersFacade,
    private val _repository: WebResourcesRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
