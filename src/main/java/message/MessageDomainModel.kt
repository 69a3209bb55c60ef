package message

/**
 * An inbox message as the server confirms it: its id.
 */
data class MessageDomainModel(
    val id: Int
)
