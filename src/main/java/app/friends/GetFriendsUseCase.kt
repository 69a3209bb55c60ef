package app.friends

import app.agenda.FriendsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The friends repository is private; callers reach it only through this class.
 */
class GetFriendsUseCase(
    private val friendsRepository: FriendsRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
