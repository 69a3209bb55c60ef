package app.user.usecase

import bv.h

import com.quaderel.domain.user.UserDomainModel

import app.agenda.UserRepository

import schedulers.SchedulersFacade

import base.BaseUseCase

class UserUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    backgroundScheduler = schedulersFacade.backgroundScheduler(),
    postExecutionScheduler = schedulersFacade.postExecutionScheduler(),
    1
) {
    /**
     * Uses scheduleObservable on the repository stream rather than scheduleSingle as
     * CurrentUserUseCase does.
     */
    fun observeUser(): h<UserDomainModel> {
        return scheduleObservable(userRepository.observeCurrentUser())
    }
}
