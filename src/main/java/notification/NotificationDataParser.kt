package notification

/**
 * Reads the path of a notification's data, such as "event/component/12/session/5".
 */
object NotificationDataParser {

    private const val SESSION_SEGMENT = "session"

    fun hasSessionId(data: String): Boolean = getSessionId(data) != null

    /** The segment after "session", or null when there is none. */
    fun getSessionId(data: String): String? {
        val segments = data.split("/")
        val index = segments.indexOf(SESSION_SEGMENT)
        return if (index == -1) null else segments.getOrNull(index + 1)?.takeIf { it.isNotEmpty() }
    }
}
