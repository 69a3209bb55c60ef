package app.registration

import app.agenda.AuthorizationRepository
import app.repository3.ApplicationRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Needs two repositories, application and authorization, plus the facade's schedulers.
 */
class RegisterUseCase(
    private val restDomainRepository: ApplicationRepository,
    private val authorizationRepository: AuthorizationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /**
     * Signs the user up (ApplicationRepository.getSettings sends the sign-up) and stores the tokens
     * the server returns, which signs the new user in.
     */
    fun buildUseCaseSingle(params: RegisterDomainBody): Single<RegisterDomainModel> = applySchedulers(
        restDomainRepository.getSettings(params).doOnSuccess {
            authorizationRepository.setToken(it.token)
            authorizationRepository.setRefreshToken(it.refreshToken)
            authorizationRepository.setExpirationDate(it.expirationDate)
        }
    )

    /** The repository that sends the sign-up, as the merged sign-in steps read it. */
    @JvmField
    val repository: ApplicationRepository = restDomainRepository

    /** Stores the tokens of a sign-up's result, which signs the new user in. */
    fun storeSession(result: RegisterDomainModel) {
        authorizationRepository.setToken(result.token)
        authorizationRepository.setRefreshToken(result.refreshToken)
        authorizationRepository.setExpirationDate(result.expirationDate)
    }
}
