package email

import app.agenda.UserRepository
import io.reactivex.Single
import request.UpdateMyProfileDomainBody
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Changes the signed-in user's e-mail address. The API has no call of its own for it: the address
 * goes with the profile update (PUT current_user), on a copy of the current profile so that the
 * other fields stay as they are. A null tag list leaves the user's tags unchanged.
 */
class ChangeEmailUseCase(
    val userRepository: UserRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /**
     * [password] is not sent: the body of PUT current_user (UpdateUserBody) has no password field.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildUseCaseSingle(email: String, password: String): Single<ChangeEmailResult> = applySchedulers(
        userRepository.getCurrentUser().flatMap { current ->
            val user = current.value
                ?: return@flatMap Single.error<ChangeEmailResult>(IllegalStateException("No signed-in user"))
            userRepository.updateMyProfile(UpdateMyProfileDomainBody(user.copy(email = email), null))
                .map<ChangeEmailResult> { ChangeEmailResult.Success }
        }
    )
}
