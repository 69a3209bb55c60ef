package componentsessions

import repository.ComponentSessionsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The sessions of a component, from the component sessions' repository (app/wiring/SwitchProvider kind 4 builds it).
 */
class GetComponentSessionsUseCase(
    schedulers: SchedulersFacade,
    private val _repository: ComponentSessionsRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
