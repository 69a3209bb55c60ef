/*
 * Holds an event colors provider, stored under the storage repository name, alongside the events
 * repository, with schedulers taken from the facade.
 */
package domain.component

import app.agenda.EventColorsProvider
import app.agenda.EventsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class EventStorageUseCase constructor(
    facade: SchedulersFacade,
    private val _storageRepository: EventColorsProvider,
    private val _eventsRepository: EventsRepository,
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
