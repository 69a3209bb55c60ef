package sessionstatus

import repository.ComponentSessionsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Changes the status of a component's session through the component sessions' repository (app/wiring/SwitchProvider kind 3 builds it).
 */
class ChangeSessionStatusUseCase(
    private val _repository: ComponentSessionsRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
