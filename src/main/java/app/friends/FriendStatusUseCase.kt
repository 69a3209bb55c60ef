package app.friends

import app.agenda.FriendsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Passes 1 to BaseUseCase, as FriendsRefreshUseCase does.
 */
class FriendStatusUseCase(
    private val friendsRepository: FriendsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler(), 1)
