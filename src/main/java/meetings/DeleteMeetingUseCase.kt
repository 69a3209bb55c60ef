package meetings

import app.agenda.PelraVanRepository
import app.syveno.DeletePelraVanMeetingDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Deletes a meeting or cancels an invitation that the user sent.
 */
class DeleteMeetingUseCase(
    @JvmField val repository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: DeletePelraVanMeetingDomainBody): Single<Boolean> =
        applySchedulers(repository.deleteMeeting(body))
}
