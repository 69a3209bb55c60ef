package app.event.usecase

import np.SchedulersFacade
import op.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Only the constructor exists, passing both schedulers and keeping the remote repository.
 */
class FetchDataUseCase(
    schedulersFacade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(schedulersFacade.subscribeOnScheduler(), schedulersFacade.observeOnScheduler(), 2)
