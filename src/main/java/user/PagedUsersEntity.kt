package user

/**
 * One stored page of users: the page number and whether another page follows.
 */
open class PagedUsersEntity(
    @JvmField val users: List<User>,
    @JvmField val page: Int,
    @JvmField val hasMore: Boolean
)
