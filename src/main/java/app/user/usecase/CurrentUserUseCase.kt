package app.user.usecase

import bv.o_2

import com.quaderel.domain.user.UserDomainModel

import app.agenda.UserRepository

import common.Optional

import schedulers.SchedulersFacade

import base.BaseUseCase

class CurrentUserUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    backgroundScheduler = schedulersFacade.backgroundScheduler(),
    postExecutionScheduler = schedulersFacade.postExecutionScheduler(),
    3
) {
    /**
     * The result may be an empty Optional, so callers must handle the case where no user is
     * present.
     */
    fun observeCurrentUser(): o_2<Optional<UserDomainModel>> {
        return scheduleSingle(userRepository.getCurrentUser())
    }
}
