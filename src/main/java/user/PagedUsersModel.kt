package user

/**
 * One page of users as ListMapper reads it: the users, the page number and whether another page
 * follows.
 */
data class PagedUsersModel(
    @JvmField val users: List<User>,
    @JvmField val page: Int,
    @JvmField val hasMore: Boolean
)
