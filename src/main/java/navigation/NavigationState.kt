package navigation

/**
 * Navigate tells the side menu's host to carry out the pending navigation.
 */
sealed class NavigationState {
    object Navigate : NavigationState()
}
