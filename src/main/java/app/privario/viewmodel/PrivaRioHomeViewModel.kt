package app.privario.viewmodel

import app.agenda.DomainRepository
import app.common.BaseUseCase
import app.common.SchedulersFacade

/**
 * Unlike the other photo booth models, this passes 0 as the third argument.
 */
class PrivaRioHomeViewModel(
    facade: SchedulersFacade,
    private val _privaRioRepository: DomainRepository
) : BaseUseCase(
    ioScheduler = facade.ioScheduler(),
    mainScheduler = facade.mainScheduler(),
    0
)
