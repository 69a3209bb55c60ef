package app.unavailability.usecase

import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase

/**
 * No repository and no methods; BaseUseCase gets io, ui and 2.
 */
class UnavailabilityDeleter(
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 2)
