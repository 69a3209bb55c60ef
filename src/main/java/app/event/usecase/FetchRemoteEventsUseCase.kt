package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.repository3.ApplicationRepository
import io.reactivex.Single

/**
 * Holds the remote repository and runs its calls on the scheduler setup.
 */
class FetchRemoteEventsUseCase(
    schedulers: SchedulersFacade,
    val repository: ApplicationRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    /** Runs a [repository] call on the use case's schedulers. */
    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)
}
