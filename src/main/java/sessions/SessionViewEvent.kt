package sessions

/**
 * One-time events of the session screen, sent through SessionViewModel's errorEvents and
 * navigationEvents.
 */
sealed class SessionViewEvent {
    data class ShowErrorMessage(val message: String?) : SessionViewEvent()
}
