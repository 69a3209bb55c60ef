package app.attendees.usecase

import app.agenda.AttendeesRepository
import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase

/**
 * No members beyond the repository; BaseUseCase gets io, ui and 0.
 */
class AttendeeSyncer(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 0)
