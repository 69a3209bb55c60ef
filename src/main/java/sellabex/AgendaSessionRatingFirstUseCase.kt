package sellabex

import app.agenda.MeetingStatusSource as AgendaSessionRatingRepository
import io.reactivex.Single
import app.domain.rating.RatingResponse
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Schedulers come from the facade, as in the Second, Third and Fourth use cases.
 */
class AgendaSessionRatingFirstUseCase(
    facade: SchedulersFacade,
    private val _agendaSessionRatingRepository: AgendaSessionRatingRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    /** The ratings stored for the agenda session; no network call. */
    fun execute(agendaSessionId: Int): Single<List<RatingResponse>> =
        applySchedulers(_agendaSessionRatingRepository.getSessionAttendees(agendaSessionId))
}
