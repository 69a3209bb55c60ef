/*
 * Accepts a friend invitation by passing only the user's id to FriendsRepository.acceptInvitation,
 * and returns its Boolean result subscribed and observed on the facade's schedulers.
 */
package app.friends

import app.agenda.FriendsRepository
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class GetFriendsUseCase(
    private val friendsRepository: FriendsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** Accepts the friend invitation from [user]. */
    fun acceptInvitation(user: UserDomainModel): Single<Boolean> =
        applySchedulers(friendsRepository.acceptInvitation(user.id))
}
