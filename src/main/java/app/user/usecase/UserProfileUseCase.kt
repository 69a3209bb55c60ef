/*
 * Sends a profile update through UserRepository.updateMyProfile under the facade's schedulers and
 * emits the resulting CountryState. A null body is passed on as is; no check is made here.
 */
package app.user.usecase

import io.reactivex.Single

import countries.CountryState

import app.agenda.UserRepository
import request.UpdateMyProfileDomainBody

import schedulers.SchedulersFacade

import usecase.BaseUseCase

class UserProfileUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    subscribeScheduler = schedulersFacade.subscribeScheduler(),
    observeScheduler = schedulersFacade.observeScheduler()
) {
    fun observeProfile(profile: UpdateMyProfileDomainBody?): Single<CountryState> {
        return applySchedulers(userRepository.updateMyProfile(profile))
    }

    /** [userRepository], under the name the merged Java functions read. */
    @JvmField
    val repository: UserRepository = userRepository
}
