package states

/**
 * The state of a screen after an action: Idle once the action's result has come in and nothing is
 * pending.
 */
sealed class ViewState {
    object Idle : ViewState()
}
