package filters

import app.agenda.BravanoRepository
import app.exhibitor.model.ExhibitorDomainModel
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Observes the stored exhibitors of one exhibitor component, emitting again whenever they change.
 */
class ExhibitorFilterUseCase(
    facade: SchedulersFacade,
    private val _bravanoRepository: BravanoRepository
) : BaseUseCase(
    subscribeScheduler = facade.subscribeScheduler(),
    observeScheduler = facade.observeScheduler()
) {

    fun execute(eventId: Int, componentId: Int): Observable<List<ExhibitorDomainModel>> =
        applySchedulers(_bravanoRepository.observeExhibitors(eventId, componentId))
}
