/*
 * Declares how attendees are read for three scopes: an agenda session, an event and a component.
 * Each scope has a one-shot load that emits a Single paged users model, and an observing call that
 * emits lists of person items as an Observable.
 */
package app.agenda

import app.attendee.domainbody.LoadAttendeesFromAgendaSessionDomainBody
import app.attendee.domainbody.LoadAttendeesFromComponentDomainBody
import app.attendee.domainbody.LoadAttendeesFromEventDomainBody
import app.attendee.domainbody.ObserveAttendeesFromAgendaSessionDomainBody
import app.attendee.domainbody.ObserveAttendeesFromComponentDomainBody
import app.attendee.domainbody.ObserveAttendeesFromEventDomainBody
import app.user.paging.PagedUsersDomainModel
import app.user.usecase.PersonListItem
import io.reactivex.Observable
import io.reactivex.Single

interface AttendeeRepository {

    /**
     * Each load takes its own scope body and emits one page of users.
     */
    fun loadAttendeesFromAgendaSession(body: LoadAttendeesFromAgendaSessionDomainBody): Single<PagedUsersDomainModel>

    fun loadAttendeesFromEvent(body: LoadAttendeesFromEventDomainBody): Single<PagedUsersDomainModel>

    /**
     * This takes the event-scope observe body; the body types, not the method names, set the scope
     * of the three observing calls.
     */
    fun getUsersByTag(body: ObserveAttendeesFromEventDomainBody): Observable<List<PersonListItem>>

    fun loadAttendeesFromComponent(body: LoadAttendeesFromComponentDomainBody): Single<PagedUsersDomainModel>

    fun getUsersByAgenda(body: ObserveAttendeesFromComponentDomainBody): Observable<List<PersonListItem>>

    fun getUsersByEvent(body: ObserveAttendeesFromAgendaSessionDomainBody): Observable<List<PersonListItem>>
}
