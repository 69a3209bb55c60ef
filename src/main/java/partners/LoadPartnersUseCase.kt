package partners

import app.agenda.PartnersRepository
import io.reactivex.Single
import partnersbody.LoadPartnersDomainBody
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Fetches the data of the partners component and stores it; emits true once it is stored.
 */
class LoadPartnersUseCase(
    private val _partnersRepository: PartnersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun execute(body: LoadPartnersDomainBody): Single<Boolean> =
        applySchedulers(_partnersRepository.updateSessionSelection(body))

    /** The merged callbacks' name for the partners repository. */
    @JvmField
    val repository: PartnersRepository = _partnersRepository

    /** The given load, subscribed and observed on this use case's schedulers. */
    fun execute(load: Single<Boolean>): Single<Boolean> = applySchedulers(load)
}
