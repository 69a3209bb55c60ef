package sellabex

import app.agenda.MeetingStatusSource as AgendaSessionRatingRepository
import io.reactivex.Observable
import app.domain.rating.RatingSummary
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
) {

    /** Observes the stored rating of the agenda session. */
    fun execute(agendaSessionId: Int): Observable<RatingSummary> =
        applySchedulers(_agendaSessionRatingRepository.getAttendeeMaybe(agendaSessionId))
}
