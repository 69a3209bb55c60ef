package app.login

import app.agenda.AuthorizationRepository
import app.registration.RegisterDomainModel
import com.quaderel.data.rest.RestApiManager
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Signs in with a Facebook access token. The tokens the server returns are stored, which signs the user in.
 */
class LoginUserWithFacebookUseCase(
    private val restApiManager: RestApiManager,
    private val authorizationRepository: AuthorizationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    fun buildUseCaseSingle(input: LoginWithFacebookInput): Single<RegisterDomainModel> = applySchedulers(
        restApiManager.api.signInWithFacebook(input.facebookToken, input.rememberPassword).storeSignIn(authorizationRepository)
    )
}
