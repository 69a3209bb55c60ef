package app.login

import app.agenda.AuthorizationRepository
import app.registration.RegisterDomainModel
import com.quaderel.data.rest.RestApiManager
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Signs in with e-mail and password. The tokens the server returns are stored, which signs the user in.
 */
class LoginUserWithEmailUseCase(
    private val restApiManager: RestApiManager,
    private val authorizationRepository: AuthorizationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    fun buildUseCaseSingle(input: LoginWithEmailInput): Single<RegisterDomainModel> = applySchedulers(
        restApiManager.api.signIn(input.email, input.password, input.rememberPassword).storeSignIn(authorizationRepository)
    )
}
