package meetings

import app.agenda.PelraVanRepository
import app.syveno.LoadPelraVanMeetingSessionsDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches the business matching sessions of the component and stores them; emits true once they are stored.
 */
class LoadMeetingSessionsUseCase(
    @JvmField val repository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: LoadPelraVanMeetingSessionsDomainBody): Single<Boolean> =
        applySchedulers(repository.loadMeetingSessions(body))
}
