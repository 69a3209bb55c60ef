/*
 * Builds a Single from the meetings repository's reject call for the given body, wrapped by
 * BaseUseCase's applySchedulers using the subscribe and observe schedulers from SchedulersFacade.
 */
package meetings

import app.agenda.PelraVanRepository
import app.syveno.RejectPelraVanMeetingDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Declines an invitation that was sent to the user.
 */
class RejectMeetingUseCase(
    @JvmField val repository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    /**
     * The body goes to the repository unchanged, and the emitted Boolean is whatever the
     * repository reports.
     */
    fun execute(body: RejectPelraVanMeetingDomainBody): Single<Boolean> =
        applySchedulers(repository.rejectMeeting(body))
}
