package usecase

import io.reactivex.Single
import repositories.Syncable
import schedulers.SchedulersFacade

/**
 * Deletes one notification on the server and from the store.
 */
open class DeleteNotificationUseCase(val repository: Syncable, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun execute(id: Int): Single<Boolean> =
        applySchedulers(repository.deleteNotification(id))
}
