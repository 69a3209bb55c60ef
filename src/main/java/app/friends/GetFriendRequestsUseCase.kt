package app.friends

import app.agenda.FriendsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single

/**
 * Shares FriendsRepository with the other friends use cases rather than owning one.
 */
class GetFriendRequestsUseCase(
    private val friendsRepository: FriendsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** Sends a friend request to the user with this id, e.g. one read from a QR code. */
    fun execute(userId: String): Single<Boolean> =
        applySchedulers(friendsRepository.sendInvitation(UserDomainModel(id = userId, firstName = "", lastName = "")))
}
