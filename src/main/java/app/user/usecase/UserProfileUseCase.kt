package app.user.usecase

import bv.o_2

import countries.CountryState

import app.agenda.UserRepository
import app.request.UpdateMyProfileBody

import schedulers.SchedulersFacade

import base.BaseUseCase

class UserProfileUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    backgroundScheduler = schedulersFacade.backgroundScheduler(),
    postExecutionScheduler = schedulersFacade.postExecutionScheduler(),
    2
) {
    /**
     * profile may be null and is passed unchanged to updateMyProfile. The result is a
     * CountryState.
     */
    fun observeProfile(profile: UpdateMyProfileBody?): o_2<CountryState> {
        return scheduleSingle(userRepository.updateMyProfile(profile))
    }
}
