package inbox

import app.agenda.InboxRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * One page of a thread's messages. The call is made on [repository]; its result is delivered on the main thread.
 */
class GetInboxMessagesUseCase(val repository: InboxRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)
}
