package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Defines nothing past its constructor, which keeps the remote repository and schedulers.
 */
class SyncRestEventsUseCase(
    facade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
