package components

import app.agenda.EventsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The components of an event, from the events repository (app/wiring/SwitchProvider kind 11 builds it).
 */
class GetEventComponentsUseCase(
    schedulers: SchedulersFacade,
    private val _repository: EventsRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
