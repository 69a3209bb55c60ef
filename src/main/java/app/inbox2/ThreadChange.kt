/*
 * Holds one value for each field of an inbox thread that can change in place, and each value
 * carries the new data to bind.
 */
package app.inbox2

import com.quaderel.domain.user.UserDomainModel

sealed class ThreadChange {
    data class Timestamp(val timestamp: String) : ThreadChange()
    data class Message(val message: String) : ThreadChange()
    data class Name(val name: String?) : ThreadChange()
    data class ReadState(val isRead: Boolean) : ThreadChange()
    data class User(val user: UserDomainModel?) : ThreadChange()
}
