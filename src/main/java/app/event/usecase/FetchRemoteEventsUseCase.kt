package app.event.usecase

import np.SchedulersFacade
import op.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Holds only the remote repository and scheduler setup; it defines no method.
 */
class FetchRemoteEventsUseCase(
    schedulers: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(schedulers.subscribeOnScheduler(), schedulers.observeOnScheduler(), 2)
