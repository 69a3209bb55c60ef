/*
 * Cancels an invitation by handing the whole UserDomainModel to
 * FriendsRepository.cancelInvitation, and returns its Boolean result subscribed and observed on
 * the facade's schedulers.
 */
package app.friends

import app.agenda.FriendsRepository
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class GetInvitationsUseCase(
    private val friendsRepository: FriendsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** Withdraws the invitation to or from [user]. */
    fun cancelInvitation(user: UserDomainModel): Single<Boolean> =
        applySchedulers(friendsRepository.cancelInvitation(user))
}
