package app.bravano.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.BravanoRepository

/**
 * Only stores the repository; BaseUseCase receives the subscribe and observe schedulers.
 */
class ExhibitorListLoader(
	val _bravanoRepository: BravanoRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
