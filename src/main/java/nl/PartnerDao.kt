package nl

/** The friends DAO, under the name the friends repository imports it by. */
typealias PartnerDao = frienddb.FriendDao
