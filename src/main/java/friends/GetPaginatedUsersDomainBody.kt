/*
 * Page size limit plus a lastFriendId, which may be null.
 */
package friends

data class GetPaginatedUsersDomainBody(val limit: Int, val lastFriendId: String?)
