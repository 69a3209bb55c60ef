/*
 * Request body that pairs an event id with a list of ProfileTagDomainModel tags.
 */
package usertags

import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

data class UpdateUserEventTagsDomainBody(
    val eventId: Int,
    val tags: List<ProfileTagDomainModel>
)
