package inbox

/** A new inbox thread: its first [message] and the users it goes to. */
class CreateInboxThreadBody(
    @JvmField val message: String,
    @JvmField val recipientIds: List<String>
)
