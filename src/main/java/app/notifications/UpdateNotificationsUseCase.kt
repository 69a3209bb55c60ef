/*
 * Syncs stored notifications with the server through a Syncable repository; the Single goes
 * through BaseUseCase.applySchedulers, set up with the facade's subscribe and observe schedulers.
 */
package app.notifications

import io.reactivex.Single
import repositories.Syncable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

open class UpdateNotificationsUseCase(
    val repository: Syncable,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    /** Syncs the stored notifications with the server. */
    fun execute(params: Unit): Single<Boolean> = applySchedulers(repository.syncNotifications())
}
