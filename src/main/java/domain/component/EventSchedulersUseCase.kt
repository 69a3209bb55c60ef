/*
 * Passes the facade's subscribe and observe schedulers to BaseUseCase and keeps an events
 * repository reference.
 */
package domain.component

import app.agenda.EventsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class EventSchedulersUseCase constructor(
    schedulers: SchedulersFacade,
    private val _eventRepository: EventsRepository,
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
