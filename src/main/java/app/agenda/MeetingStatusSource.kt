/*
 * Declares session status lookups as RxJava streams: Singles for the attendance check, the
 * session's RatingResponse list and the save result, and an Observable of RatingSummary that may
 * emit more than once.
 */
package app.agenda

import domain.agendarating.LoadMyAgendaSessionRatingDomainBody
import app.domain.rating.RatingResponse
import app.domain.rating.RatingSummary
import io.reactivex.Observable
import io.reactivex.Single

interface MeetingStatusSource {

    fun hasAttendanceRecord(eventId: Int, componentId: Int, sessionId: Int): Single<Boolean>

    fun getSessionAttendees(sessionId: Int): Single<List<RatingResponse>>

    fun getAttendeeMaybe(sessionId: Int): Observable<RatingSummary>

    fun saveStatus(myAgendaSessionRatingDomainBody: LoadMyAgendaSessionRatingDomainBody): Single<Boolean>
}
