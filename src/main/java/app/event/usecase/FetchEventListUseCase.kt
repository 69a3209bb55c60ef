package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * No method is defined; it holds the remote repository with the scheduler setup.
 */
class FetchEventListUseCase(
    facade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
