package meetings

import app.agenda.PelraVanRepository
import app.event.usecase.GetEventsUseCase
import local.BusinessMatchingCache
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The business matching sessions of the current event, as the ixlebex provider builds the use
 * case: the meetings [repository], the [cache] and the current event's use case.
 */
class BusinessMatchingSessionUseCase(
    @JvmField val repository: PelraVanRepository,
    @JvmField val cache: BusinessMatchingCache,
    @JvmField val getEventsUseCase: GetEventsUseCase,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
