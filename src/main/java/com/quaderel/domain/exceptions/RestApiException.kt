package com.quaderel.domain.exceptions

import app.error.RestErrorDomainModel
import java.io.IOException

/**
 * The failures of a REST call. An IOException, because the interceptors throw it and OkHttp only
 * hands IOExceptions on to the caller.
 */
sealed class RestApiException : IOException() {

    object ServerUnavailableException : RestApiException()

    object NoInternetException : RestApiException()

    data class NotFoundException(val errors: List<RestErrorDomainModel>) : RestApiException()

    data class NotAuthenticatedException(val errors: List<RestErrorDomainModel>) : RestApiException()

    data class NotAuthorizedException(val errors: List<RestErrorDomainModel>) : RestApiException()

    data class WhiteListException(val errors: List<RestErrorDomainModel>) : RestApiException()

    data class RequestException(val errors: List<RestErrorDomainModel>) : RestApiException()

    data class AccessCodeInvalid(val eventId: Int?) : RestApiException()
}
