/*
 * Lets callers run any Single, such as an ApplicationRepository call, on the facade's subscribe
 * and observe schedulers while keeping its value type.
 */
package app.checkin

import app.repository3.ApplicationRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class RestCheckInUseCase(
    val repository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** Runs a [repository] call on the use case's schedulers. */
    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)
}
