package app.login

import app.agenda.AuthorizationRepository
import app.mapper.EventResponseMapper
import com.quaderel.data.mapper.RestModelMapper
import app.registration.RegisterDomainModel
import com.quaderel.data.rest.RestApiManager
import com.quaderel.data.rest.model.auth.LoginResponse
import io.reactivex.Single
import io.reactivex.functions.Function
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

    @Suppress("UNCHECKED_CAST")
    fun buildUseCaseSingle(input: LoginWithFacebookInput): Single<RegisterDomainModel> = applySchedulers(
        restApiManager.api.signInWithFacebook(input.facebookToken, input.rememberPassword)
            .map(EventResponseMapper(RestModelMapper, LOGIN_RESULT) as Function<LoginResponse, RegisterDomainModel>)
            .doOnSuccess {
                authorizationRepository.setToken(it.token)
                authorizationRepository.setRefreshToken(it.refreshToken)
                authorizationRepository.setExpirationDate(it.expirationDate)
            }
    )

    companion object {
        // EventResponseMapper's branch for a LoginResponse.
        const val LOGIN_RESULT = 4
    }
}
