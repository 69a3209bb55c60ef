package meetings

import app.agenda.PelraVanRepository
import app.syveno.LoadPelraVanMeetingsDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches the meetings and invitations of the component and stores them; emits true once they are stored.
 */
class LoadMeetingsUseCase(
    @JvmField val repository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: LoadPelraVanMeetingsDomainBody): Single<Boolean> =
        applySchedulers(repository.loadMeetings(body))
}
