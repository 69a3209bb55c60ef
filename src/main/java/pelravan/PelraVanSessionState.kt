package pelravan

/**
 * Objects for loading, empty and error, none of which carries data.
 */
sealed class PelraVanSessionState {

    object Loading: PelraVanSessionState()

    object Empty: PelraVanSessionState()

    object Error: PelraVanSessionState()

}
