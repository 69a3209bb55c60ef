package app.bravano.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.BravanoRepository

/**
 * Declares no methods; the base receives the subscribe and observe schedulers.
 */
class ExhibitorDetailLoader(
	val _bravanoRepository: BravanoRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
