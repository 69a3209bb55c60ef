package sellabex

import repositories.AgendaSessionRatingRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Third argument is 0 here, while the other three rating use cases pass 2.
 */
class AgendaSessionRatingFourthUseCase(
    facade: SchedulersFacade,
    private val _agendaSessionRatingRepository: AgendaSessionRatingRepository
) : BaseUseCase(
    ioScheduler = facade.ioScheduler(),
    postExecutionThread = facade.mainScheduler(),
    0
)
