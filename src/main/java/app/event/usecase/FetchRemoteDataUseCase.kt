package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Declares nothing beyond its constructor, wiring the remote repository to the schedulers.
 */
class FetchRemoteDataUseCase(
    schedulers: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
