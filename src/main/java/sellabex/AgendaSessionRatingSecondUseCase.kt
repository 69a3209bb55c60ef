package sellabex

import repositories.AgendaSessionRatingRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Schedulers come from the facade, as in the First, Third and Fourth use cases.
 */
class AgendaSessionRatingSecondUseCase(
    facade: SchedulersFacade,
    private val _agendaSessionRatingRepository: AgendaSessionRatingRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
)
