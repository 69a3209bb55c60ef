package app.event.usecase

import domain.event.EventListDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository

/**
 * Loads the event lists the server offers at the start (init), with the shared schedulers.
 */
class RefreshEventsUseCase(
    facade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
{

    fun execute(): Single<List<EventListDomainModel>> = applySchedulers(_restDomainRepository.initialize())
}
