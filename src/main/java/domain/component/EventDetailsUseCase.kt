package domain.component

import app.agenda.EventsRepository
import scheduler.SchedulersFacade
import usecase.BaseUseCase

/**
 * Forwards the facade's io and ui schedulers to BaseUseCase and declares no operations here.
 */
class EventDetailsUseCase constructor(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.ioScheduler(), facade.uiScheduler())
