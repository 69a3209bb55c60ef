package app.privario.viewmodel

import app.agenda.DomainRepository
import usecase.BaseUseCase
import schedulers.SchedulersFacade

/**
 * Schedulers come from the facade.
 */
class PrivaRioStartViewModel(
    facade: SchedulersFacade,
    private val _privaRioRepository: DomainRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
)
{

    /** Adds the uploaded attachment to the photo booth and stores the new photo. */
    fun execute(body: domain.privario.AddPhotoDomainBody): io.reactivex.Single<Boolean> =
        applySchedulers(_privaRioRepository.deleteList(body))
}
