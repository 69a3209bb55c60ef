package app.dao.friend

/**
 * The signed-in user's friends store under the name the di2 SocialMediaRepositoryFactory gives it;
 * its queries are frienddb.FriendDao's.
 */
abstract class FriendDao : frienddb.FriendDao()
