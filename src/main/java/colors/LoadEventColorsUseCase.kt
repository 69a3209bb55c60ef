package colors

import repository.EventBrandingRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Loads an event's colours from the event branding repository (app/wiring/SwitchProvider kind 9 builds it).
 */
class LoadEventColorsUseCase(
    private val _repository: EventBrandingRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
