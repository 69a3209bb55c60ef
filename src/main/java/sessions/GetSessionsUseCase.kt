package sessions

import app.data.dao2.SessionDao
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The sessions' lookups ([sessionDao]) under the standard schedulers, as the di factory provider
 * builds the use case.
 */
class GetSessionsUseCase(
    @JvmField val sessionDao: SessionDao,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
