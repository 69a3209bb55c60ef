package meetings

import app.agenda.PelraVanRepository
import app.syveno.CreatePelraVanMeetingDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Sends a meeting invitation to another attendee; emits true once it is stored.
 */
class CreateMeetingUseCase(
    @JvmField val repository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: CreatePelraVanMeetingDomainBody): Single<Boolean> =
        applySchedulers(repository.createMeeting(body))
}
