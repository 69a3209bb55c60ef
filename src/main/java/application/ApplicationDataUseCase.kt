package application

import app.repository3.ApplicationRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The application's server calls ([repository]) under the standard schedulers, as the di factory
 * provider builds the use case.
 */
class ApplicationDataUseCase(
    schedulers: SchedulersFacade,
    @JvmField val repository: ApplicationRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {
    /** The presentation factory provider's form: the repository, then the schedulers. */
    constructor(repository: ApplicationRepository, schedulers: SchedulersFacade) : this(schedulers, repository)
}
