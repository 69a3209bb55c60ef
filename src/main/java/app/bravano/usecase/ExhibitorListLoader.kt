package app.bravano.usecase

import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase
import app.agenda.BravanoRepository

/**
 * Only stores the repository; BaseUseCase receives io, ui and 2.
 */
class ExhibitorListLoader(
	val _bravanoRepository: BravanoRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 2)
