package app.friends

import app.agenda.FriendsRepository
import bv.o_2
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class HasFriendsUseCase(
    private val friendsRepository: FriendsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler(), 3) {

    /**
     * Only this friends use case passes 3 to BaseUseCase.
     */
    fun hasFriends(): o_2<Boolean> {
        // The repository stream is returned unmapped, with only schedulers applied.
        return applySchedulers(friendsRepository.hasFriends())
    }
}
