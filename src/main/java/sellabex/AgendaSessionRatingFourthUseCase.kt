package sellabex

import repositories.AgendaSessionRatingRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Schedulers come from the facade, as in the other three rating use cases.
 */
class AgendaSessionRatingFourthUseCase(
    facade: SchedulersFacade,
    private val _agendaSessionRatingRepository: AgendaSessionRatingRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
)
