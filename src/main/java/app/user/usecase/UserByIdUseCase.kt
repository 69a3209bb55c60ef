package app.user.usecase

import bv.h

import com.quaderel.domain.user.UserDomainModel

import app.agenda.UserRepository

import schedulers.SchedulersFacade

import base.BaseUseCase

class UserByIdUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    backgroundScheduler = schedulersFacade.backgroundScheduler(),
    postExecutionScheduler = schedulersFacade.postExecutionScheduler(),
    0
) {
    /**
     * argument goes unchanged to observeUser. An empty string is not rejected here.
     */
    fun observeUserById(argument: String): h<UserDomainModel> {
        return scheduleObservable(userRepository.observeUser(argument))
    }
}
