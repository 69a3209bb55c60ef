package inbox

import com.quaderel.domain.user.UserDomainModel

/**
 * One inbox thread as the screens show it: the other member [user] (null once deleted), the last
 * [message] and its [timestamp], and the times that decide whether it is read: read when
 * [readTime] (or the local [fallbackReadTime]) is not before [lastMessageTime].
 */
data class InboxThread(
    val id: Int,
    val name: String?,
    val user: UserDomainModel?,
    val message: String,
    val timestamp: String,
    val lastMessageTime: Long,
    val readTime: Long?,
    val fallbackReadTime: Long?
) {
    /** The names the inbox list reads: [id], [name] and [user]. */
    val threadId: Int get() = id
    val threadName: String? get() = name
    val recipient: UserDomainModel? get() = user
}
