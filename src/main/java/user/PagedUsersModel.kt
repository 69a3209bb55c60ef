package user

/**
 * A page of users ([PagedUsersEntity]) under the name ListMapper reads it by, so that one page
 * passes both merged mappers.
 */
class PagedUsersModel(users: List<User>, page: Int, hasMore: Boolean) : PagedUsersEntity(users, page, hasMore)
