package users

import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel

/**
 * One page of the users an organiser checks in to the source; a null query lists them all, a
 * null maxId asks for the first page.
 */
data class GetUsersDomainBody(
    val source: CheckInUserSourceDomainModel,
    val query: String?,
    val limit: Int,
    val maxId: String?
)
