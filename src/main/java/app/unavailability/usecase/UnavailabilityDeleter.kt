package app.unavailability.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * No repository and no methods; BaseUseCase gets the subscribe and observe schedulers.
 */
class UnavailabilityDeleter(
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
