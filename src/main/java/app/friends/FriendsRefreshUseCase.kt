/*
 * Use case that holds a FriendsRepository and is scheduled by BaseUseCase with the facade's
 * subscribe and observe schedulers.
 */
package app.friends

import app.agenda.FriendsRepository
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class FriendsRefreshUseCase(
    private val friendsRepository: FriendsRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
