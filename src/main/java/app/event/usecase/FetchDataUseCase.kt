package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Only the constructor exists, passing both schedulers and keeping the remote repository.
 */
class FetchDataUseCase(
    schedulersFacade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
