package authorization

/**
 * The outcome of an authorization check as its screen shows it: a title, a message and whether
 * the check passed.
 */
data class AuthorizationResult(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val status: Boolean
)
