/*
 * Pairs the albums repository with the subscribe and observe schedulers.
 */
package albums

import schedulers.SchedulersFacade
import usecase.BaseUseCase

class GetAlbumsUseCase(
    facade: SchedulersFacade,
    @JvmField val repository: AlbumsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
