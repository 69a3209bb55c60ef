package app.login

import com.quaderel.data.rest.RestApiManager
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Asks the server to send a new password to the given e-mail address; emits the response's
 * success flag.
 */
class RequestPasswordResetUseCase(
    private val restApiManager: RestApiManager,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    fun buildUseCaseSingle(email: String): Single<Boolean> =
        applySchedulers(restApiManager.api.requestPasswordReset(email).map { it.success })
}
