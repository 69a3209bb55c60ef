package app.event.usecase

import io.reactivex.Single
import com.quaderel.domain.event.model.EventDomainModel
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.EventsRepository

/**
 * Loads the stored events, with the repository and the shared schedulers.
 */
class EventsPreloadUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
{

    fun buildUseCaseSingle(): Single<List<EventDomainModel>> = applySchedulers(_eventsRepository.getAllEvents())

    /** The events repository, as the merged sign-in steps read it. */
    @JvmField
    val repository: EventsRepository = _eventsRepository
}
