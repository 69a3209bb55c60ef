package app.attendees.usecase

import app.scheduler.SchedulersFacade
import app.usecase.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Adds no methods of its own; passes io, ui and 2 to BaseUseCase.
 */
class DomainSyncer(
	val restDomainRepository: ApplicationRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.io(), schedulersFacade.ui(), 2)
