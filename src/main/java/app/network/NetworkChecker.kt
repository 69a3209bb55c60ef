package app.network

/**
 * Tells ErrorInterceptor whether a failed call had a network to go out on.
 */
interface NetworkChecker {
    fun isConnected(): Boolean
}
