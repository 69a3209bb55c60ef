package app.attendees.usecase

import app.agenda.AttendeesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Adds no methods of its own; passes the subscribe and observe schedulers to BaseUseCase.
 */
class AttendeeFetcher(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
