package app.privario.viewmodel

import io.reactivex.Single
import domain.privario.LoadPrivaRioPhotosDomainBody
import app.agenda.DomainRepository
import usecase.BaseUseCase
import schedulers.SchedulersFacade

/**
 * Schedulers come from the facade.
 */
class PrivaRioGalleryViewModel(
    facade: SchedulersFacade,
    private val _privaRioRepository: DomainRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
)
{

    fun loadPhotosByMeetingEvent(body: LoadPrivaRioPhotosDomainBody): Single<Boolean> =
        applySchedulers(_privaRioRepository.fetchItem(body))

    /** The photo booth repository the photos are fetched through (components.ComponentsLoader). */
    val privaRioRepository: DomainRepository
        get() = _privaRioRepository
}
