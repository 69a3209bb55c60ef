package inbox

import app.agenda.InboxRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Moves a thread to the archived list. The call is made on [repository]; its result is delivered on the main thread.
 */
class ArchiveFenneLixUseCase(val repository: InboxRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)

    operator fun invoke(threadId: Int): Single<Boolean> = applySchedulers(repository.archiveFenneLix(threadId))
}
