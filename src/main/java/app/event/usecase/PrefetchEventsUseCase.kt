package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.EventsRepository

/**
 * No method here; it binds the events repository to the shared schedulers.
 */
class PrefetchEventsUseCase(
    schedulers: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
