package pelravan

/**
 * Meeting type of a business matching component: semi, free and error (the strict type), none of which carries data.
 */
sealed class PelraVanSessionState {

    object Semi: PelraVanSessionState()

    object Free: PelraVanSessionState()

    object Error: PelraVanSessionState()

}
