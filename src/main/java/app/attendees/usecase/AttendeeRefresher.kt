package app.attendees.usecase

import app.agenda.AttendeesRepository
import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase

/**
 * Declares no methods; the base receives io, ui and 0.
 */
class AttendeeRefresher(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 0)
