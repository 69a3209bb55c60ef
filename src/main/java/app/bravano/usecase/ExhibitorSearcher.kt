package app.bravano.usecase

import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase
import app.agenda.BravanoRepository

/**
 * No members beyond the repository; BaseUseCase gets io, ui and 0.
 */
class ExhibitorSearcher(
	val _bravanoRepository: BravanoRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 0)
