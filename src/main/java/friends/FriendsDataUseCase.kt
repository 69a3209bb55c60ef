package friends

import io.reactivex.Single
import app.agenda.FriendsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Both schedulers come from the facade and go to BaseUseCase.
 */
class FriendsDataUseCase(val friendsRepository: FriendsRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)
}
