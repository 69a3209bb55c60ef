package app.friends

import app.agenda.FriendsRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class HasFriendsUseCase(
    private val friendsRepository: FriendsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /**
     * Applies the base schedulers to the repository stream.
     */
    fun hasFriends(): Single<Boolean> {
        // The repository stream is returned unmapped, with only schedulers applied.
        return applySchedulers(friendsRepository.hasFriends())
    }

    /** hasFriends, under the name the merged Java functions call. */
    fun execute(): Single<Boolean> = hasFriends()
}
