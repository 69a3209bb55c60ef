/*
 * Turns a Throwable from a network call into a ScreenState value posted to this LiveData's
 * observers. The mode decides which kinds of error get through. Two when passes run in order: the
 * first maps REST API errors and the second maps offline errors. WITHOUT_OFFLINE stops between
 * them, and ONLY_LOADING stops before both.
 */
package app.network

import androidx.lifecycle.MutableLiveData

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.exceptions.RestApiException

class NetworkErrorLiveData : MutableLiveData<ScreenState>() {

    /**
     * This assigns value directly, so it must run on the main thread, as LiveData.setValue
     * requires.
     */
    fun handleError(
        throwable: Throwable,
        networkObserverMode: NetworkObserverMode = NetworkObserverMode.ALL
    ) {
        if (networkObserverMode == NetworkObserverMode.ONLY_LOADING) return

        // A throwable that matches no branch leaves the current value unchanged.
        when (throwable) {
            is RestApiException.RequestException -> {
                when {
                    // Only the first entry of errors is read, and first() throws
                    // NoSuchElementException when errors is empty.
                    throwable.errors.first().code == "invalid_refresh_token" -> {
                        value = ScreenState.InvalidRefreshToken
                    }
                    else -> {
                        value = ScreenState.ErrorMessage(throwable.errors.first().message)
                    }
                }
            }
            is RestApiException.NotAuthorizedException -> {
                value = ScreenState.NotAuthorized(throwable.errors.first().message)
            }
            is RestApiException.WhiteListException -> {
                // This exception type maps to the same NotAuthorized state as the one above.
                value = ScreenState.NotAuthorized(throwable.errors.first().message)
            }
            is RestApiException.NotAuthenticatedException -> {
                value = ScreenState.NotAuthenticated(throwable.errors.first().message)
            }
            is RestApiException.NotFoundException -> {
                value = ScreenState.DataNotFound(throwable.errors.first().message)
            }
            is RestApiException.AccessCodeInvalid -> {
                // The eventId is passed on unchanged and may be null.
                value = ScreenState.AccessCodeInvalid(throwable.eventId)
            }
        }

        if (networkObserverMode == NetworkObserverMode.WITHOUT_OFFLINE) return

        when (throwable) {
            is RestApiException.NoInternetException -> {
                value = ScreenState.NoInternet
            }
            is RestApiException.ServerUnavailableException -> {
                value = ScreenState.ServerUnavailable
            }
        }
    }

}
