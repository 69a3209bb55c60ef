/*
 * Streams one photo booth item, chosen by a photo id body, from the repository.
 */
package app.privario.viewmodel

import io.reactivex.Observable
import domain.privario.PrivaRioPhotoIdDomainBody
import app.privario.PrivaRioDomainModel
import app.agenda.DomainRepository
import usecase.BaseUseCase
import schedulers.SchedulersFacade

/**
 * Schedulers come from the facade, as in the other photo booth models.
 */
class PrivaRioHomeViewModel(
    facade: SchedulersFacade,
    private val _privaRioRepository: DomainRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
)
{

    /**
     * observeItem's result goes through toObservable before applySchedulers, so callers get an
     * Observable of PrivaRioDomainModel on the facade's subscribe and observe schedulers.
     */
    fun execute(body: PrivaRioPhotoIdDomainBody): Observable<PrivaRioDomainModel> =
        applySchedulers(_privaRioRepository.observeItem(body).toObservable())
}
