/*
 * Exposes two UserRepository calls, a user stream for an id and a friendship check. Each passes
 * through applySchedulers, which BaseUseCase builds from the facade's schedulers.
 */
package app.user.usecase

import io.reactivex.Observable

import com.quaderel.domain.user.UserDomainModel

import app.agenda.UserRepository

import schedulers.SchedulersFacade

import usecase.BaseUseCase

class UserByIdUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    subscribeScheduler = schedulersFacade.subscribeScheduler(),
    observeScheduler = schedulersFacade.observeScheduler()
) {
    /**
     * argument goes to observeUser unchanged and serves as the user id.
     */
    fun observeUserById(argument: String): Observable<UserDomainModel> {
        return applySchedulers(userRepository.observeUser(argument))
    }

    /** Whether the signed-in user and this user are friends. */
    fun isFriend(userId: String): io.reactivex.Single<Boolean> = applySchedulers(userRepository.isFriend(userId))
}
