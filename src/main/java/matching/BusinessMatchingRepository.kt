package matching

import app.agenda.BralaVoRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Loads pages of a feed-wall channel's threads through [threadsRepository], subscribed and
 * observed on the app's schedulers.
 */
class BusinessMatchingRepository(
    @JvmField val threadsRepository: BralaVoRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
