/*
 * Fetches rating data from api, stores it through the two rating DAOs, and reads it back as domain
 * models. The fetch methods answer true once the response is stored.
 */
package app.data.repository

import app.agenda.MeetingStatusSource
import app.database.dao.RatingResponseDao
import app.database.dao.RatingSummaryDao
import domain.agendarating.LoadMyAgendaSessionRatingDomainBody
import app.domain.rating.RatingResponse
import app.domain.rating.RatingSummary
import app.mapper.ApiService
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import io.reactivex.Observable
import io.reactivex.Single

class MeetingStatusRepository(
    db: RoomDB,
    val api: ApiService,
    val attendeeDao: RatingSummaryDao,
    val sessionDao: RatingResponseDao
) : MeetingStatusSource {

    /**
     * The response goes to attendeeDao, which getAttendeeMaybe later observes.
     */
    override fun hasAttendanceRecord(eventId: Int, componentId: Int, sessionId: Int): Single<Boolean> {
        return api.fetchAgendaDay(eventId, componentId, sessionId)
            .doOnSuccess { response -> attendeeDao.insert(response) }
            .map { true }
    }

    override fun getSessionAttendees(sessionId: Int): Single<List<RatingResponse>> {
        return sessionDao.getRatings(sessionId)
            .map { entities -> DataModelMapper.map(entities) }
    }

    /**
     * Emits a mapped summary for each one the DAO stream emits.
     */
    override fun getAttendeeMaybe(sessionId: Int): Observable<RatingSummary> {
        return attendeeDao.observeRatingSummary(sessionId)
            .map { DataModelMapper.map(it) }
    }

    /**
     * The response goes to sessionDao, which getSessionAttendees reads from.
     */
    override fun saveStatus(myAgendaSessionRatingDomainBody: LoadMyAgendaSessionRatingDomainBody): Single<Boolean> {
        return api.fetchOrderItems(myAgendaSessionRatingDomainBody)
            .doOnSuccess { response -> sessionDao.insert(response) }
            .map { true }
    }
}
