package app.login

import app.agenda.AuthorizationRepository
import app.mapper.EventResponseMapper
import app.registration.RegisterDomainModel
import com.quaderel.data.mapper.RestModelMapper
import com.quaderel.data.rest.model.auth.LoginResponse
import io.reactivex.Single
import io.reactivex.functions.Function

// EventResponseMapper's branch for a LoginResponse.
private const val LOGIN_RESULT = 4

/**
 * Maps a sign-in answer and stores the tokens the server returns, which signs the user in.
 */
@Suppress("UNCHECKED_CAST")
fun Single<LoginResponse>.storeSignIn(authorizationRepository: AuthorizationRepository): Single<RegisterDomainModel> =
    map(EventResponseMapper(RestModelMapper, LOGIN_RESULT) as Function<LoginResponse, RegisterDomainModel>)
        .doOnSuccess {
            authorizationRepository.setToken(it.token)
            authorizationRepository.setRefreshToken(it.refreshToken)
            authorizationRepository.setExpirationDate(it.expirationDate)
        }
