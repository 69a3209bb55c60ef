package app.login

import app.agenda.AuthorizationRepository
import app.registration.RegisterDomainModel
import com.quaderel.data.rest.RestApiManager
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Signs in with a LinkedIn access token. The tokens the server returns are stored, which signs the user in.
 */
class LoginUserWithLinkedInUseCase(
    private val restApiManager: RestApiManager,
    private val authorizationRepository: AuthorizationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    fun buildUseCaseSingle(input: LoginWithLinkedInInput): Single<RegisterDomainModel> = applySchedulers(
        restApiManager.api.signInWithLinkedIn(input.linkedInToken, input.rememberPassword).storeSignIn(authorizationRepository)
    )
}
