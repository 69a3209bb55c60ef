/*
 * Sends a ResponseRequest to the repository's updateResponse and returns its Boolean outcome as a
 * Single, subscribed and observed on the schedulers taken from the facade.
 */
package app.privario.viewmodel

import io.reactivex.Single
import domain.privario.ResponseRequest
import app.agenda.DomainRepository
import usecase.BaseUseCase
import schedulers.SchedulersFacade

/**
 * Schedulers come from the facade.
 */
class PrivaRioPrintViewModel(
    facade: SchedulersFacade,
    private val _privaRioRepository: DomainRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
)
{

    fun execute(body: ResponseRequest): Single<Boolean> = applySchedulers(_privaRioRepository.updateResponse(body))
}
