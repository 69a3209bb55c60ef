package partners

import app.agenda.PartnersRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The partners search of a partners component on the search screen; it holds the partners
 * repository.
 */
class SearchPartnersFromComponentUseCase(
    @JvmField val repository: PartnersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
