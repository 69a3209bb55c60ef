package app.bravano.usecase

import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase
import app.agenda.BravanoRepository

/**
 * Only stores the repository; the base receives io, ui and 0.
 */
class ExhibitorFavoriteLoader(
	val _bravanoRepository: BravanoRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 0)
