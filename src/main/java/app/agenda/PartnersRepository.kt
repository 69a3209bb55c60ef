package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import agendamodel.Partner
import agendamodel.PartnerSummary
import app.user.usecase.PersonListItem
import attendance.AttendanceQuery
import io.reactivex.Single
import partnersbody.LoadPartnersDomainBody
import request.AgendaQuery
import request.ComponentsRequest
import request.TicketsRequest

interface PartnersRepository {

    fun getSessionAttendance(attendanceQuery: AttendanceQuery): Single<Boolean>

    fun getAgendaSessions(agendaQuery: AgendaQuery): Single<List<Partner>>

    fun getSessionSpeakers(sessionId: Int): Single<List<PersonListItem>>

    fun getSessionsByComponents(componentsRequest: ComponentsRequest): Single<List<Partner>>

    fun getTickets(ticketsRequest: TicketsRequest): io.reactivex.Observable<List<PartnerSummary>>

    fun updateSessionSelection(sessionSelectionRequest: LoadPartnersDomainBody): Single<Boolean>

    fun getSession(sessionId: Int): Single<Partner>

    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    /** The stored partner categories of a partners component with their partners, by order; emits again on each change. */
    fun observeCategories(componentId: Int): io.reactivex.Observable<List<partnermodel.PartnerCategory>>
    /** The stored partner with the id. */
    fun getPartnerDetails(partnerId: Int): Single<com.quaderel.domain.partners.model.PartnerDomainModel>

    /** The stored contact persons of the partner, by order. */
    fun getContactPersons(partnerId: Int): Single<List<com.quaderel.domain.common.IPerson>>

    /** [observeCategories] for the component that the body names. */
    fun observeCategories(body: partnerbodies.PartnerCategoriesBody): io.reactivex.Observable<List<partnermodel.PartnerCategory>> =
        observeCategories(body.componentId)

    /** The merged callers' name for [updateSessionSelection]: fetches the component's partners and stores them. */
    fun load(body: LoadPartnersDomainBody): Single<Boolean> = updateSessionSelection(body)

    /** The stored partners of the body's component whose name holds its phrase (the search screen). */
    fun searchPartners(body: mq.SearchPartnersDomainBody): Single<List<com.quaderel.domain.partners.model.PartnerDomainModel>>

    /** Stores fetched partners components, replacing the stored rows with the same ids (RxDispatchHandler kind 9). */
    fun savePartners(body: partnerbodies.PartnersDomainBody): Single<Boolean>

    /** Fetches the partner categories of each partners component of the event, in component order (LoadRemainingEventComponentsWorker's partner step). */
    fun getPartners(body: domain.event.EventIdDomainBody): Single<List<partner.db.PartnersCategoriesWithPartnersAndContactPersonsDB>>
}
