package sellabex

import repositories.AgendaSessionRatingRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Third argument is 2, as in the First and Third use cases; Fourth passes 0.
 */
class AgendaSessionRatingSecondUseCase(
    facade: SchedulersFacade,
    private val _agendaSessionRatingRepository: AgendaSessionRatingRepository
) : BaseUseCase(
    ioScheduler = facade.ioScheduler(),
    postExecutionThread = facade.mainScheduler(),
    2
)
