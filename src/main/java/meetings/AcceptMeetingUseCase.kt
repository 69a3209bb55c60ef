/*
 * Builds a Single from the meetings repository's accept call for the given body, wrapped by
 * BaseUseCase's applySchedulers using the subscribe and observe schedulers from SchedulersFacade.
 */
package meetings

import app.agenda.PelraVanRepository
import app.syveno.AcceptPelraVanMeetingDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Accepts an invitation at the chosen time and place.
 */
class AcceptMeetingUseCase(
    @JvmField val repository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    /**
     * The body goes to the repository unchanged, and the emitted Boolean is whatever the
     * repository reports.
     */
    fun execute(body: AcceptPelraVanMeetingDomainBody): Single<Boolean> =
        applySchedulers(repository.acceptMeeting(body))
}
