package nl

/** The friend invitations DAO, under the name the friends repository imports it by. */
typealias UserDataSource = frienddb.FriendInvitationDao
