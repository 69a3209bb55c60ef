package app.unavailability.usecase

import app.agenda.ReservationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Declares no methods; the base receives the subscribe and observe schedulers.
 */
class UnavailabilityUpdater(
	val _unavailabilityRepository: ReservationRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
