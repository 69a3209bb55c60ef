/*
 * Keeps an events repository and builds BaseUseCase from the facade's subscribe and observe
 * schedulers.
 */
package domain.component

import app.agenda.EventsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class EventsUseCase constructor(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
