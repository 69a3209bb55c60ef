package app.attendees.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Adds no methods of its own; passes the subscribe and observe schedulers to BaseUseCase.
 */
class DomainSyncer(
	val restDomainRepository: ApplicationRepository,
	schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
