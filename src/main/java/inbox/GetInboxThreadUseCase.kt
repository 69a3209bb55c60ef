package inbox

import app.agenda.InboxRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * One thread by its id. The call is made on [repository]; its result is delivered on the main thread.
 */
class GetInboxThreadUseCase(val repository: InboxRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)

    operator fun invoke(threadId: Int): Single<InboxThread> = applySchedulers(repository.getInboxThread(threadId))
}
