package app.attendees.usecase

import app.agenda.AttendeesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * No members beyond the repository; BaseUseCase gets the subscribe and observe schedulers.
 */
class AttendeeSyncer(
	val _attendeesRepository: AttendeesRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
