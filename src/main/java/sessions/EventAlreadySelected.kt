package sessions

/**
 * The failure of a session selection whose state is already the requested one; SessionViewModel
 * drops it without showing an error.
 */
class EventAlreadySelected(message: String? = null) : Exception(message)
