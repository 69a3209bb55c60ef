package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.EventsRepository

/**
 * Carries no method of its own, only the repository and the shared schedulers.
 */
class EventsPreloadUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
