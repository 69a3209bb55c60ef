package app.unavailability.usecase

import app.agenda.ReservationRepository
import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase

/**
 * Declares no methods; the base receives io, ui and 2.
 */
class UnavailabilityUpdater(
	val _unavailabilityRepository: ReservationRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 2)
