package message

/**
 * A message sent to an inbox thread; tempId ties the sent message to its local copy.
 */
data class SendMessageDomainBody(
    val threadId: Int,
    val message: String,
    val tempId: String
)
