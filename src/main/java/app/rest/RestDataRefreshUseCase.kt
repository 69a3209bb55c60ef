/*
 * Holds the application repository and passes the facade's schedulers to BaseUseCase; it declares
 * no methods.
 */
package app.rest

import app.repository3.ApplicationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class RestDataRefreshUseCase constructor(
    private val _restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
