package componentcontent

import app.agenda.EventsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The stored component with a given id, read through the events repository.
 */
class ObserveComponentUseCase(
    @JvmField val repository: EventsRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
