package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Holds only the remote repository and scheduler setup; it defines no method.
 */
class FetchRemoteEventsUseCase(
    schedulers: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
