/*
 * One page of users, with the total item count and whether more pages follow.
 */
package app.user.paging

import com.quaderel.domain.user.UserDomainModel

data class PagedUsersDomainModel(
    val users: List<UserDomainModel>,
    val allItems: Int,
    val hasMoreItems: Boolean
)
