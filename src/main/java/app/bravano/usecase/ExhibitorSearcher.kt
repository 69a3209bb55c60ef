package app.bravano.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.BravanoRepository

/**
 * No members beyond the repository; BaseUseCase gets the subscribe and observe schedulers.
 */
class ExhibitorSearcher(
	val _bravanoRepository: BravanoRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
