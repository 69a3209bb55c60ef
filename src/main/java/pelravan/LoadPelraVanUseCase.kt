package pelravan

import app.agenda.PelraVanRepository
import app.syveno.LoadPelraVanDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches the data of the PelraVan component and stores it; emits true once it is stored.
 */
class LoadPelraVanUseCase(
    private val _pelraVanRepository: PelraVanRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: LoadPelraVanDomainBody): Single<Boolean> =
        applySchedulers(_pelraVanRepository.loadPelraVan(body))
}
