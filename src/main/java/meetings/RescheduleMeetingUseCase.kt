package meetings

import app.agenda.PelraVanRepository
import app.syveno.ReschedulePelraVanMeetingDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Proposes another time or place for an existing meeting; emits true once it is stored.
 */
class RescheduleMeetingUseCase(
    @JvmField val repository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: ReschedulePelraVanMeetingDomainBody): Single<Boolean> =
        applySchedulers(repository.rescheduleMeeting(body))
}
