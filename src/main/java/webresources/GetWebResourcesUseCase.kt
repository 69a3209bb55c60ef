package webresources

import repository.WebResourcesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The web resources of an event, from the web resources repository (app/wiring/SwitchProvider kind 25 builds it).
 */
class GetWebResourcesUseCase(
    schedulers: SchedulersFacade,
    private val _repository: WebResourcesRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
