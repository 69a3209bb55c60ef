package app.event.usecase

import np.SchedulersFacade
import op.BaseUseCase
import app.agenda.EventsRepository

/**
 * No method here; it binds the events repository to the shared schedulers.
 */
class PrefetchEventsUseCase(
    schedulers: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(schedulers.subscribeOnScheduler(), schedulers.observeOnScheduler(), 3)
