package app.checkin

import app.repository3.ApplicationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Depends on ApplicationRepository rather than CheckInRepository, unlike its siblings.
 */
class RestCheckInUseCase(
    private val restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
