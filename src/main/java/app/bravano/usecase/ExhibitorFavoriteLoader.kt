package app.bravano.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.BravanoRepository

/**
 * Only stores the repository; the base receives the subscribe and observe schedulers.
 */
class ExhibitorFavoriteLoader(
	val _bravanoRepository: BravanoRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
