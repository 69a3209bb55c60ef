/*
 * Passes a DeletePhotoDomainBody to the repository's saveItem and returns its Boolean outcome as a
 * Single, subscribed and observed on the schedulers taken from the facade.
 */
package app.privario.viewmodel

import io.reactivex.Single
import domain.privario.DeletePhotoDomainBody
import app.agenda.DomainRepository
import usecase.BaseUseCase
import schedulers.SchedulersFacade

/**
 * Schedulers come from the facade.
 */
class PrivaRioResultViewModel(
    facade: SchedulersFacade,
    private val _privaRioRepository: DomainRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
)
{

    fun execute(body: DeletePhotoDomainBody): Single<Boolean> = applySchedulers(_privaRioRepository.saveItem(body))
}
