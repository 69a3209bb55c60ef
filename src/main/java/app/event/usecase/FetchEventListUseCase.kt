package app.event.usecase

import np.SchedulersFacade
import op.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * No method is defined; it holds the remote repository with the scheduler setup.
 */
class FetchEventListUseCase(
    facade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 2)
