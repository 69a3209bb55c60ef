package meetings

import app.agenda.PelraVanRepository
import app.syveno.JoinPelraVanVideoCallDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Reports that the user joins the video call of a meeting with the other participant.
 */
class JoinVideoCallUseCase(
    @JvmField val repository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: JoinPelraVanVideoCallDomainBody): Single<Boolean> =
        applySchedulers(repository.joinVideoCall(body))
}
