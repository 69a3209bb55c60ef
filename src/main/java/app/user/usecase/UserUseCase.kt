package app.user.usecase

import io.reactivex.Observable

import com.quaderel.domain.user.UserDomainModel

import app.agenda.UserRepository

import schedulers.SchedulersFacade

import usecase.BaseUseCase

class UserUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    subscribeScheduler = schedulersFacade.subscribeScheduler(),
    observeScheduler = schedulersFacade.observeScheduler()
) {
    /**
     * Uses the stream overload of applySchedulers on the repository stream rather than the Single one as
     * CurrentUserUseCase does.
     */
    fun observeUser(): Observable<UserDomainModel> {
        return applySchedulers(userRepository.observeCurrentUser())
    }
}
