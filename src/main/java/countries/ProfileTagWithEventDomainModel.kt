/*
 * Pairs a profile tag with an event. ProfileTagList matches entries by tag.name.
 */
package countries

import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

data class ProfileTagWithEventDomainModel(
    val tag: ProfileTagDomainModel,
    val event: EventDomainModel
)
