package app.registration

import app.repository3.ApplicationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Schedulers are fixed from the facade when the use case is built.
 */
class EmailConfirmationUseCase(
    private val restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
