/*
 * Hands UserRepository.getCurrentUser to BaseUseCase's applySchedulers, together with the facade's
 * subscribe and observe schedulers. The emitted Optional may hold no user.
 */
package app.user.usecase

import io.reactivex.Single

import com.quaderel.domain.user.UserDomainModel

import app.agenda.UserRepository

import common.Optional

import schedulers.SchedulersFacade

import usecase.BaseUseCase

class CurrentUserUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    subscribeScheduler = schedulersFacade.subscribeScheduler(),
    observeScheduler = schedulersFacade.observeScheduler()
) {
    fun observeCurrentUser(): Single<Optional<UserDomainModel>> {
        return applySchedulers(userRepository.getCurrentUser())
    }
}
