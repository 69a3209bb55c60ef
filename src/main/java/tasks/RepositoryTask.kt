package tasks

import feedentity.BralaVoCommentWithUserDB
import friends2.FriendInvitationsInsertModel
import notifications.repository.CommentsRepositoryImpl
import partner.repository.PartnerRepositoryImpl
import user.User

/**
 * A database write run inside a transaction; [kind] selects it. 4: store users of the partner
 * repository. 5: store a comment and its author. 6: store the friend invitations with their users
 * in place of the stored ones.
 */
class RepositoryTask(
    private val repository: Any,
    private val value: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (repository as PartnerRepositoryImpl).partnerDao.insertUsers(value as List<User>)
            }
            6 -> (repository as PartnerRepositoryImpl).saveFriendInvitations(value as FriendInvitationsInsertModel)
            5 -> {
                val database = (repository as CommentsRepositoryImpl).database
                val comment = value as BralaVoCommentWithUserDB
                database.friendDao().insertUsers(listOf<User>(comment.user))
                database.bralaVoThreadDao().insertComments(listOf(comment.comment))
            }
        }
    }
}
