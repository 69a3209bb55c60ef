/*
 * Passes the params to the repository's getNotificationsPage and returns that Single through the
 * base class's schedulers: subscribed on the subscribe scheduler, delivered on the observe
 * scheduler.
 */
package usecase

import io.reactivex.Single
import notificationpaging.GetNotificationsParams
import notificationpaging.GetNotificationsResponse
import repositories.Syncable
import schedulers.SchedulersFacade

/**
 * One page of the notifications, fetched from the server and stored.
 */
open class GetNotificationsUseCase(val repository: Syncable, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    /**
     * The params go through unchanged, and any error of the Single reaches the subscriber on the
     * observe scheduler.
     */
    fun execute(params: GetNotificationsParams): Single<GetNotificationsResponse> =
        applySchedulers(repository.getNotificationsPage(params))
}
