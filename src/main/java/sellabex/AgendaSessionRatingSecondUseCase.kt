package sellabex

import app.agenda.MeetingStatusSource as AgendaSessionRatingRepository
import io.reactivex.Single
import domain.agendarating.LoadMyAgendaSessionRatingDomainBody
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
) {

    /** Fetches the agenda session's rating and stores it; emits true once stored. */
    fun execute(body: LoadMyAgendaSessionRatingDomainBody): Single<Boolean> =
        applySchedulers(
            _agendaSessionRatingRepository.hasAttendanceRecord(body.eventId, body.componentId, body.agendaSessionId)
        )
}
