package app.friends

import app.agenda.FriendsRepository
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Passes the facade schedulers to BaseUseCase, like the other friends use cases here.
 */
class RemoveFriendUseCase(
    private val friendsRepository: FriendsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** Ends the friendship with the user. */
    fun execute(user: UserDomainModel): Single<Boolean> =
        applySchedulers(friendsRepository.removeFriend(user))
}
