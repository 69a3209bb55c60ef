/*
 * Lists what a screen can be told to show about loading and errors. The class is open rather than
 * sealed, so a when over it needs an else branch.
 */
package app.network

open class ScreenState {

    object Loading : ScreenState()
    object HideLoading : ScreenState()
    object InvalidRefreshToken : ScreenState()
    object NoInternet : ScreenState()
    object ServerUnavailable : ScreenState()

    data class ErrorMessage(val message: String) : ScreenState()
    data class NotAuthorized(val message: String) : ScreenState()
    data class NotAuthenticated(val message: String) : ScreenState()
    data class DataNotFound(val message: String) : ScreenState()
    data class AccessCodeInvalid(val eventId: Int?) : ScreenState()

}
