package app.user.usecase

import app.agenda.UserRepository

import schedulers.SchedulersFacade

import base.BaseUseCase

/**
 * Adds no methods. It only carries the repository and schedulers into BaseUseCase.
 */
class UserCacheUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    backgroundScheduler = schedulersFacade.backgroundScheduler(),
    postExecutionScheduler = schedulersFacade.postExecutionScheduler(),
    1
)
