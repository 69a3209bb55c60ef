package app.friends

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
