/*
 * Defines a closed set of result kinds, one data-class wrapper per domain type, so one list can
 * mix events, sessions, venues, people and other items under a single type. Because the hierarchy
 * is sealed, a `when` expression over SearchResult can be exhaustive without an else branch, and
 * adding a subclass makes such expressions fail to compile until it is handled.
 */
package app.search

import app.exhibitor.model.ExhibitorDomainModel
import items.AudioVisualItem
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.domain.venues.model.VenueDomainModel
import iq.InteractiveMapLocation
import com.quaderel.domain.partners.model.PartnerDomainModel as Partner
import com.quaderel.domain.agenda.SessionModel
import app.agenda.tickets.TicketSection

sealed class SearchResult {

    data class EventResult(val event: EventDomainModel) : SearchResult()
    data class SessionResult(val session: SessionModel) : SearchResult()
    data class VenueResult(val venue: VenueDomainModel) : SearchResult()
    data class ExhibitorResult(val exhibitor: ExhibitorDomainModel) : SearchResult()
    data class AudioVisualResult(val audioVisual: AudioVisualItem) : SearchResult()
    data class ResourceResult(val resource: ResourceDomainModel) : SearchResult()
    /**
     * Partner is the import alias for the partners domain model.
     */
    data class PartnerResult(val partner: Partner) : SearchResult()
    data class InteractiveMapResult(val location: InteractiveMapLocation) : SearchResult()
    data class TicketReservationResult(val ticketReservationSearchResult: TicketSection) : SearchResult()
    data class PersonResult(val person: IPerson) : SearchResult()
    data class CheckInUserResult(val user: UserDomainModel) : SearchResult()
}
