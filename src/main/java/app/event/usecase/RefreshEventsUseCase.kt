package app.event.usecase

import np.SchedulersFacade
import op.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Declares no method; it keeps the remote repository alongside the shared schedulers.
 */
class RefreshEventsUseCase(
    facade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 2)
