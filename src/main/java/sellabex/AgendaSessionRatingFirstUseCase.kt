package sellabex

import repositories.AgendaSessionRatingRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Third argument is 2, as in the Second and Third use cases; Fourth passes 0.
 */
class AgendaSessionRatingFirstUseCase(
    facade: SchedulersFacade,
    private val _agendaSessionRatingRepository: AgendaSessionRatingRepository
) : BaseUseCase(
    ioScheduler = facade.ioScheduler(),
    postExecutionThread = facade.mainScheduler(),
    2
)
