package app.user.usecase

import app.agenda.UserRepository

import schedulers.SchedulersFacade

import usecase.BaseUseCase

/**
 * Adds no methods. It only carries the repository and schedulers into BaseUseCase.
 */
class UserDataUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    subscribeScheduler = schedulersFacade.subscribeScheduler(),
    observeScheduler = schedulersFacade.observeScheduler()
)
