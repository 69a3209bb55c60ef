package appinfo

import app.repository3.ApplicationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The application's information calls ([repository]) under the standard schedulers, as the
 * presentation factory provider builds the use case (its kind 26).
 */
class ApplicationInfoUseCase(
    @JvmField val repository: ApplicationRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
