/*
 * Forwards an event search body to ApplicationRepository.getSession and returns that Single with
 * the facade's schedulers applied, adding no logic of its own.
 */
package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository
import domain.event.EventSearchDomainModel
import domain.event.SearchForEventsDomainBody
import io.reactivex.Single

/**
 * Searches events by phrase through the remote repository, on both schedulers.
 */
class FetchDataUseCase(
    schedulersFacade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    /**
     * getSession is called as soon as execute is, not on subscribe; only the returned Single is
     * scheduled.
     */
    fun execute(body: SearchForEventsDomainBody): Single<EventSearchDomainModel> =
        applySchedulers(_restDomainRepository.getSession(body))
}
