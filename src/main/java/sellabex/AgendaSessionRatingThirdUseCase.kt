package sellabex

import repositories.AgendaSessionRatingRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Third argument is 2, as in the First and Second use cases; Fourth passes 0.
 */
class AgendaSessionRatingThirdUseCase(
    facade: SchedulersFacade,
    private val _agendaSessionRatingRepository: AgendaSessionRatingRepository
) : BaseUseCase(
    ioScheduler = facade.ioScheduler(),
    postExecutionThread = facade.mainScheduler(),
    2
)
