package app.unavailability.usecase

import app.agenda.ReservationRepository
import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase

/**
 * Only stores the repository; BaseUseCase receives io, ui and 0.
 */
class UnavailabilityCreator(
	val _unavailabilityRepository: ReservationRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 0)
