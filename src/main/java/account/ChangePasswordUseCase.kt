package account

import app.repository3.ApplicationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Carries the repository whose checkCredentials(current, new, confirmation) sends the change of
 * password; ChangePasswordFragment runs that call through applySchedulers.
 */
class ChangePasswordUseCase(
    val repository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
