package friendrequests

import frienddb.FriendDao
import frienddb.FriendInvitationDao

/**
 * Stores the answers to friend requests: the requesting user's details in [requestDao] and the
 * friend row, added or removed, in [friendDao].
 */
class FriendRequestsRepositoryImpl(
    @JvmField val requestDao: FriendInvitationDao,
    @JvmField val friendDao: FriendDao
)
