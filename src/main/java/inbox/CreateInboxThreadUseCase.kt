package inbox

import app.agenda.InboxRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Starts a thread with the first message. The call is made on [repository]; its result is delivered on the main thread.
 */
class CreateInboxThreadUseCase(@JvmField val repository: InboxRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)
}
