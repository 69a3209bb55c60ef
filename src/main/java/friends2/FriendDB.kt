package friends2

/**
 * Holds only the friend's userId and no other user details.
 */
data class FriendDB(
    val userId: String,
)
