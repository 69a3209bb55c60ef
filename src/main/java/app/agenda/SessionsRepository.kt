package app.agenda

import com.quaderel.domain.agenda.SessionModel
import attendance.SessionAttendanceDomainModel as AttendanceSummary
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.schedule.ScheduleUpdateItem
import app.scheduleupdate.ScheduleUpdateWrapper
import app.alrenor.DeleteAgendaSessionQuestionDomainBody
import app.alrenor.LoadAlreNorPostsDomainBody
import app.alrenor.SendAlreNorPostDomainBody
import app.alrenor.UpdateAlreNorPostLikeStatusDomainBody
import agenda.domain.BuyAgendaSessionTicketDomainBody
import agenda.domain.DeleteAgendaSessionTicketDomainBody
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import agendabody.LoadAgendaDomainBody

interface SessionsRepository {

    fun fetchScheduleUpdate(scheduleUpdateWrapper: ScheduleUpdateWrapper): Single<List<AttendanceSummary>>

    fun saveAttendances(eventId: Int, attendances: List<ScheduleUpdateItem> ): Single<List<AttendanceSummary>>

    fun getScheduleItems(dayId: Int): Single<List<ScheduleUpdateItem>>

    fun removeSchedule(id: String): Completable

    fun observeSessionList(dayId: Int): Observable<List<SessionModel>>

    fun observeSessions(dayId: Int): Single<List<SessionModel>>

    fun observeSession(eventId: Int, componentId: Int, sessionId: Int ): Observable<SessionModel>

    fun getSessionAttachments(sessionId: Int): Observable<List<AgendaSessionAttachmentDomainModel>>

    fun getRoomSchedules(roomId: Int): Single<List<AttendanceSummary>>

    fun loadMatchList(loadAlreNorPostsBody: LoadAlreNorPostsDomainBody): Single<Boolean>

    fun updateAttendance(updateAlreNorPostLikeStatusBody: UpdateAlreNorPostLikeStatusDomainBody ): Single<Boolean>

    fun sendDiscussionPost(sendAlreNorPostBody: SendAlreNorPostDomainBody): Single<Boolean>

    fun buySessionTicket(buyAgendaSessionTicketBody: BuyAgendaSessionTicketDomainBody): Single<Boolean>

    fun hasAgendaCounters(eventId: Int, componentId: Int, sessionId: Int): Single<Boolean>

    fun deleteSessionTicket(deleteAgendaSessionTicketBody: DeleteAgendaSessionTicketDomainBody): Single<Boolean>

    fun getSessionModels(dayId: Int): Single<List<SessionModel>>

    fun getSessionsByQuery(query: String): Single<List<SessionModel>>

    fun validateCoupon(deleteAgendaSessionQuestionBody: DeleteAgendaSessionQuestionDomainBody): Single<Boolean>

    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    /** Fetches the days and sessions of the agenda component and stores them; emits true once they are stored. */
    fun loadAgenda(body: LoadAgendaDomainBody): Single<Boolean>

    /** The sessions in the user's schedule for the event, each as an Insert (the reminders step reads them). */
    fun getSessionsForEvent(eventId: Int): Single<List<AttendanceSummary>>

    /** [sendDiscussionPost] under the name the merged click handler calls. */
    fun sendAlreNorPost(sendAlreNorPostBody: SendAlreNorPostDomainBody): Single<Boolean> =
        sendDiscussionPost(sendAlreNorPostBody)

    /** The user's own sessions of the event [eventId], with their full data and days, as stored now. */
    fun getSessionsWithFullData(eventId: Int): Observable<List<session.db.SessionWithFullDataDB>>

    /** The stored sessions of the event, by start (the general schedule search). */
    fun getSessions(eventId: Int): Single<List<SessionModel>>

    /** The sessions in the user's schedule for the event, by start (the my-schedule search). */
    fun getMySchedule(eventId: Int): Single<List<SessionModel>>
}
