/*
 * Streams the friend invitation states from FriendsRepository.observeInvitations, with BaseUseCase
 * applying the facade's schedulers.
 */
package app.friends

import io.reactivex.Observable
import app.agenda.FriendsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Passes the facade schedulers to BaseUseCase, as FriendsRefreshUseCase does.
 */
class FriendStatusUseCase(
    private val friendsRepository: FriendsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    /**
     * Returns the repository observable with the schedulers applied, so it emits whenever the
     * repository stream does.
     */
    fun loadFriendInvitations(): Observable<List<InvitationStatus>> =
        applySchedulers(friendsRepository.observeInvitations())
}
