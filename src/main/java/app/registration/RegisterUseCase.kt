package app.registration

import app.agenda.AuthorizationRepository
import app.repository3.ApplicationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Needs two repositories, application and authorization, plus the facade's schedulers.
 */
class RegisterUseCase(
    private val restDomainRepository: ApplicationRepository,
    private val authorizationRepository: AuthorizationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
