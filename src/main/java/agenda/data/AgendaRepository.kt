package agenda.data

import app.components.CheckIfComponentDataIsLoadedDomainBody
import agendamodel.Partner
import agendamodel.PartnerSummary
import app.agenda.PartnersRepository
import app.mapper.ApiService
import app.user.usecase.PersonListItem
import attendance.AttendanceQuery
import com.quaderel.data.database.RoomDB
import io.reactivex.Single
import request.AgendaQuery
import request.ComponentsRequest
import partnersbody.LoadPartnersDomainBody as SessionSelectionRequest
import request.TicketsRequest

internal class AgendaRepository(
    private val remoteSource: ApiService,
    private val database: RoomDB,
    private val sessionDao: app.database.dao.SessionDao,
    private val attendanceDao: app.database.dao.SessionAttendanceDao,
    private val ticketDao: app.database.dao.TicketDao
) : PartnersRepository {

    /**
     * Only the user's id is read from the query, and the result is the isAccepted flag of that
     * user's attendance row.
     */
    override fun getSessionAttendance(attendanceQuery: AttendanceQuery): Single<Boolean> {
        return attendanceDao.getAttendanceByUserId(attendanceQuery.user.id).map {
            it.isAccepted
        }
    }

    override fun getAgendaSessions(agendaQuery: AgendaQuery): Single<List<Partner>> =
        sessionDao.getSessionsDetails(agendaQuery.filter, agendaQuery.userId).map { sessions ->
            sessions.map {
                it.toDataModel()
            }
        }

    override fun getSessionSpeakers(sessionId: Int): Single<List<PersonListItem>> =
        ticketDao.getTicketsList(sessionId).map { speakers ->
            speakers.map {
                it.toDataModel()
            }
        }

    /**
     * Only the component ids are sent, so components with ids 3 and 7 look up the sessions for [3,
     * 7].
     */
    override fun getSessionsByComponents(componentsRequest: ComponentsRequest): Single<List<Partner>> =
        sessionDao.getSessionsDetailsByIds(componentsRequest.components.map { it.id }).map { sessions ->
            sessions.map {
                it.toDataModel()
            }
        }

    // Maps every emitted list of attendance rows to domain models
    override fun getTickets(ticketsRequest: TicketsRequest): io.reactivex.Observable<List<PartnerSummary>> =
        attendanceDao.getSessionAttendance(ticketsRequest.sessionId).map { tickets ->
            tickets.map {
                it.toDataModel()
            }
        }

    /**
     * The poll-results response is written to the database in doOnSuccess and then replaced by
     * true. A failed fetch skips the processor and fails the Single, and an exception thrown by
     * the processor also turns into an error.
     */
    override fun updateSessionSelection(sessionSelectionRequest: SessionSelectionRequest): Single<Boolean> =
        remoteSource.fetchPollResults(
            sessionSelectionRequest.eventId, sessionSelectionRequest.componentId
        )
            .doOnSuccess { response ->
                AgendaRemoteProcessor.updateSessionSelection(response, database, sessionSelectionRequest)
            }
            .map { true }

    override fun getSession(sessionId: Int): Single<Partner> =
        sessionDao.getSession(sessionId).map { it.toDataModel() }

    // The component's data counts as loaded once a session of it is stored.
    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        getSessionsByComponents(ComponentsRequest(listOf(body.component))).map { it.isNotEmpty() }

    override fun observeCategories(componentId: Int): io.reactivex.Observable<List<partnermodel.PartnerCategory>> =
        database.partnerCategoryDataSource().observeCategoriesWithPartners(componentId)
            .map { categories -> categories.map { it.toDomainModel() } }

    override fun getPartnerDetails(partnerId: Int): Single<com.quaderel.domain.partners.model.PartnerDomainModel> =
        database.partnerDataSource().getPartnerById(partnerId).map { it.toDomainModel() }

    override fun getContactPersons(partnerId: Int): Single<List<com.quaderel.domain.common.IPerson>> =
        database.contactPersonDataSource().getContactPersons(partnerId).map { persons -> persons.map { it.toDomainModel() } }

    /**
     * The component id and search phrase pass through unchanged, so the matching rules belong to
     * the partner data source.
     */
    override fun searchPartners(body: mq.SearchPartnersDomainBody): Single<List<com.quaderel.domain.partners.model.PartnerDomainModel>> =
        database.partnerDataSource().searchPartners(body.componentId, body.searchPhrase).map { partners -> partners.map { it.toDomainModel() } }

    /**
     * fromCallable puts the inserts off until subscription, and runInTransaction groups every
     * partner's inserts, so true is emitted only after the whole transaction returns without
     * throwing.
     */
    override fun savePartners(body: partnerbodies.PartnersDomainBody): Single<Boolean> = Single.fromCallable {
        database.runInTransaction {
            body.partners.forEach { fetched ->
                database.partnerCategoryDataSource().insert(fetched.partnersCategoriesDB)
                database.partnerDataSource().insert(fetched.partnersDB)
                database.contactPersonDataSource().insert(fetched.contactPersonsDB)
            }
        }
        true
    }

    /**
     * Keeps only the event's components whose name equals PARTNERS_COMPONENT exactly, and
     * concatMapSingle fetches their results one at a time, in order. For example, components 4
     * (partner), 5 (other) and 9 (partner) fetch 4 and then 9, giving two results. No match gives
     * an empty list, and any failed fetch fails the whole Single.
     */
    override fun getPartners(body: domain.event.EventIdDomainBody): Single<List<partner.db.PartnersCategoriesWithPartnersAndContactPersonsDB>> =
        database.channelDao().getChannelsByEvent(body.eventId)
            .flattenAsObservable { components -> components.filter { it.componentName == PARTNERS_COMPONENT } }
            .concatMapSingle { remoteSource.fetchPollResults(body.eventId, it.id) }
            .toList()

    private companion object {
        const val PARTNERS_COMPONENT = "PartnerComponent"
    }
}
