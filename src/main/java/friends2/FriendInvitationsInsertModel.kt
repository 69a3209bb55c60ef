/*
 * Holds a list of FriendInvitationDB rows and a list of User rows; nothing here links the two
 * lists.
 */
package friends2

import user.User

data class FriendInvitationsInsertModel(
    val friendInvitations: List<FriendInvitationDB>,

    val users: List<User>,
)
