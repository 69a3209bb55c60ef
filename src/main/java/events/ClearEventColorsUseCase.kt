package events

import repository.EventColorsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Clears the stored event colours through the event colours repository (app/wiring/SwitchProvider kind 12 builds it).
 */
class ClearEventColorsUseCase(
    schedulers: SchedulersFacade,
    private val _repository: EventColorsRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
