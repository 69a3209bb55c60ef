package app.friends

import app.agenda.FriendsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Passes the facade schedulers to BaseUseCase, like the other friends use cases here.
 */
class RemoveFriendUseCase(
    private val friendsRepository: FriendsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
