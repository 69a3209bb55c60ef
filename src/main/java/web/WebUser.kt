package web

/**
 * A user as the server sends it in attendee lists and friend requests.
 */
data class WebUser(
    @JvmField val id: String,
    val firstName: String = "",
    val lastName: String = "",
    val position: String? = null,
    val company: String? = null
)
