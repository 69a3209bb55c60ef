package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.EventsRepository

/**
 * Defines no method; only the events repository and scheduler setup live here.
 */
class ObserveEventsUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
