package matching

import app.agenda.PelraVanRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The business matching's meetings ([repository]) under the standard schedulers, as the di
 * factory provider builds the use case.
 */
class BusinessMatchingUseCase(
    @JvmField val repository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
