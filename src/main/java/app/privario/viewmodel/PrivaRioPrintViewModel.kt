package app.privario.viewmodel

import app.agenda.DomainRepository
import usecase.BaseUseCase
import schedulers.SchedulersFacade

/**
 * Schedulers come from the facade.
 */
class PrivaRioPrintViewModel(
    facade: SchedulersFacade,
    private val _privaRioRepository: DomainRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
)
