/*
 * A closed set of profile changes, each case carrying its new values, so a when over ProfileUpdate
 * can be exhaustive.
 */
package feed

sealed class ProfileUpdate {
    data class UserName(val firstName: String, val lastName: String) : ProfileUpdate()
    data class Date(val createdAt: Long) : ProfileUpdate()
    data class Message(val message: String) : ProfileUpdate()
    data class HasBeenSent(val isSent: Boolean) : ProfileUpdate()
}
