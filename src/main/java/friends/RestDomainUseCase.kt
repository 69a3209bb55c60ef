/*
 * Hands repository access and scheduler wrapping to callers. Repository exposes the same
 * ApplicationRepository instance under a second name.
 */
package friends

import app.repository3.ApplicationRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class RestDomainUseCase(schedulersFacade: SchedulersFacade, val restDomainRepository: ApplicationRepository) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** The name the people-you-may-know data source reads. */
    val repository: ApplicationRepository get() = restDomainRepository

    /**
     * Wraps any Single with the base class's schedulers but does not subscribe to it.
     */
    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)
}
