package app.event.usecase

import np.SchedulersFacade
import op.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Defines nothing past its constructor, which keeps the remote repository and schedulers.
 */
class SyncRestEventsUseCase(
    facade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 2)
