package app.bravano.usecase

import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase
import app.agenda.BravanoRepository

/**
 * Declares no methods; the base receives io, ui and 2.
 */
class ExhibitorDetailLoader(
	val _bravanoRepository: BravanoRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 2)
