package interactivemap

import app.agenda.InteractiveMapRepository
import app.interactivemap.ObserveInteractiveMapsDomainBody
import io.reactivex.Observable
import io.reactivex.Single
import maplayout.InteractiveMapLayout
import maplayout.InteractiveMapLayoutHelper
import maps.InteractiveMapDomainModel
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The maps of an interactive map component, and the figures of one map laid out for a view.
 */
class InteractiveMapUseCase(
    private val _interactiveMapRepository: InteractiveMapRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    private val layoutHelper = InteractiveMapLayoutHelper()

    fun observeInteractiveMaps(body: ObserveInteractiveMapsDomainBody): Observable<List<InteractiveMapDomainModel>> =
        applySchedulers(_interactiveMapRepository.observeInteractiveMaps(body))

    /** Lays the figures out off the main thread, since the background image is fetched. */
    fun initializeShapes(body: InitializeInteractiveMapShapesBody): Single<InteractiveMapLayout> =
        applySchedulers(Single.fromCallable { layoutHelper.layout(body) })
}
