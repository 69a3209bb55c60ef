package app.schedule.model

import com.quaderel.domain.agenda.SessionModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

/**
 * An item of a my-schedule day: a business-matching meeting, or a session that the filters can
 * select by its agenda tag.
 */
sealed class SectionItem {

    class PelraVanItem(@JvmField val meeting: PelraVanMeetingDomainModel) : SectionItem()

    class FilterableItem(@JvmField val session: SessionModel) : SectionItem()
}
