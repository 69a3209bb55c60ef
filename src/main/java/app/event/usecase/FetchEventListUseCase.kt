/*
 * Wraps ApplicationRepository.getEvent for one event id in the facade's subscribe and observe
 * schedulers, returning a single EventDomainModel.
 */
package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.Single

/**
 * Holds no state besides the repository; each execute call builds a new Single.
 */
class FetchEventListUseCase(
    facade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    /** Loads one event from the server by its id. */
    fun execute(eventId: Int): Single<EventDomainModel> =
        applySchedulers(_restDomainRepository.getEvent(eventId))
}
