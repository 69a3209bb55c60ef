package resources

import app.agenda.ResourcesRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The resources search of the search screen; it holds the resources repository.
 */
class SearchResourcesUseCase(
    @JvmField val repository: ResourcesRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
