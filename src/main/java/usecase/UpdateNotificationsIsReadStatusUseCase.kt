/*
 * Hands the repository's markAllAsRead Single through the base class's schedulers and keeps no
 * state of its own.
 */
package usecase

import io.reactivex.Single
import repositories.Syncable
import schedulers.SchedulersFacade

/**
 * Marks every stored notification as read.
 */
open class UpdateNotificationsIsReadStatusUseCase(val repository: Syncable, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    /**
     * The params carry nothing and go unused, and the Boolean comes from the repository unchanged.
     */
    fun execute(params: Unit): Single<Boolean> =
        applySchedulers(repository.markAllAsRead())
}
