package app.rest

import app.repository3.ApplicationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The repository is protected, so subclasses can use it; schedulers come from the facade.
 */
class RestDataLoadUseCase constructor(
    protected val _restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
