/*
 * Emits the current user as an Optional by passing UserRepository.getCurrentUser through
 * applySchedulers. This is the same repository call that CurrentUserUseCase makes.
 */
package app.user.usecase

import app.agenda.UserRepository
import com.quaderel.domain.user.UserDomainModel
import common.Optional
import io.reactivex.Single

import schedulers.SchedulersFacade

import usecase.BaseUseCase

class UserDataUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    subscribeScheduler = schedulersFacade.subscribeScheduler(),
    observeScheduler = schedulersFacade.observeScheduler()
) {

    /** Loads the signed-in user's profile from the server. */
    fun buildUseCaseSingle(): Single<Optional<UserDomainModel>> = applySchedulers(userRepository.getCurrentUser())
}
