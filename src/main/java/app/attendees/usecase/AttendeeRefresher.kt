package app.attendees.usecase

import app.agenda.AttendeesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Declares no methods; the base receives the subscribe and observe schedulers.
 */
class AttendeeRefresher(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
