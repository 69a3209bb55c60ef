/*
 * Search text with an optional limit and maxId, either of which may be null.
 */
package friends

data class SearchFriendsDomainBody(val searchQuery: String, val limit: Int?, val maxId: String?)
