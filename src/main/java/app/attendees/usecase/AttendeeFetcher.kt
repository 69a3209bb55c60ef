package app.attendees.usecase

import app.agenda.AttendeesRepository
import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase

/**
 * Adds no methods of its own; passes io, ui and 0 to BaseUseCase.
 */
class AttendeeFetcher(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 0)
