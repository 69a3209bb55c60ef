package app.unavailability.usecase

import app.agenda.ReservationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Only stores the repository; BaseUseCase receives the subscribe and observe schedulers.
 */
class UnavailabilityCreator(
	val _unavailabilityRepository: ReservationRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
