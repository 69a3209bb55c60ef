package attendees

import com.quaderel.domain.user.UserDomainModel

/**
 * One page of attendees as the API returns it: the page data may be missing, and so may its user
 * list.
 */
data class PagedUsers(
    val data: Data?
) {
    data class Data(
        val users: List<UserDomainModel>?,
        val allItems: Int,
        val hasMoreItems: Boolean
    )
}
