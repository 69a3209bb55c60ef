package joinevent

/**
 * What the join-event screen shows next: the login screen (Completed), the access-code popup, the
 * whitelist dialog, the no-components alert (Dismissed), or the end of the screen (Idle). Closed
 * follows an accepted access code and attends again.
 */
sealed class JoinEventUIState {
    object Completed : JoinEventUIState()
    object Closed : JoinEventUIState()
    data class AccessCodeRequired(val withErrorMessage: Boolean) : JoinEventUIState()
    object Dismissed : JoinEventUIState()
    data class ShowWhiteListDialog(val message: String) : JoinEventUIState()
    object Idle : JoinEventUIState()
    object ProgressUpdate : JoinEventUIState()
    object ChangeWaitingLabel : JoinEventUIState()
}
