package authorization

/**
 * The screen an authorization result is shown on.
 */
interface AuthorizationView {

    fun setTitle(title: String)

    fun setMessage(message: String)

    fun setStatus(authorized: Boolean)
}
