package inbox

/**
 * A message for the thread [threadId]; [dateTime], the moment it was written (ISO 8601), also
 * marks the message until the server confirms it.
 */
class SendInboxMessageBody(
    @JvmField val message: String,
    @JvmField val threadId: Int,
    @JvmField val dateTime: String
)
