package sellabex

import app.agenda.MeetingStatusSource as AgendaSessionRatingRepository
import io.reactivex.Single
import domain.agendarating.LoadMyAgendaSessionRatingDomainBody
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Schedulers come from the facade, as in the First, Second and Fourth use cases.
 */
class AgendaSessionRatingThirdUseCase(
    facade: SchedulersFacade,
    private val _agendaSessionRatingRepository: AgendaSessionRatingRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    /** Fetches the user's own responses for the agenda session and stores them; emits true once stored. */
    fun execute(body: LoadMyAgendaSessionRatingDomainBody): Single<Boolean> =
        applySchedulers(_agendaSessionRatingRepository.saveStatus(body))
}
