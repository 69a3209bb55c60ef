package app.privario.viewmodel

import app.agenda.DomainRepository
import app.common.BaseUseCase
import app.common.SchedulersFacade

/**
 * Schedulers come from the facade; the third BaseUseCase argument is 2 here.
 */
class PrivaRioResultViewModel(
    facade: SchedulersFacade,
    private val _privaRioRepository: DomainRepository
) : BaseUseCase(
    ioScheduler = facade.ioScheduler(),
    mainScheduler = facade.mainScheduler(),
    2
)
