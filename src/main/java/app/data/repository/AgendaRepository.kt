/*
 * Serves agenda sessions, schedules, attendance, tickets and discussion posts by combining the
 * REST client pelraVanApi with the Room DAOs. Read methods query a DAO and turn each entity into a
 * domain model through DataModelMapper. Most write methods call the API first and store its answer
 * in a doOnSuccess step, then signal plain true. Because the storing runs inside the returned Rx
 * chain, it happens only when a caller subscribes and the call succeeds; an exception thrown while
 * storing ends the chain with an error. Several fields re-expose constructor values under other
 * names for Java callers.
 */
package app.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.agenda.EventColorsProvider
import app.agenda.SessionsRepository
import com.quaderel.domain.agenda.SessionModel
import attendance.SessionAttendanceDomainModel as AttendanceSummary
import app.cache.CacheStore
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.database.dao.AgendaDao
import app.database.dao.AttachmentDao
import app.database.dao.PagedSessionDao
import app.database.dao.ScheduleDao
import app.database.dao.SessionListDao
import app.database.dao.SettingsDao
import app.database.dao.StatusDao
import app.mapper.ApiService
import app.schedule.ScheduleUpdateItem
import app.scheduleupdate.ScheduleUpdateWrapper
import app.selection2.VenueSelectionViewModel
import app.alrenor.DeleteAgendaSessionQuestionDomainBody
import app.alrenor.GetAlreNorPostsDomainBody
import app.alrenor.LoadAlreNorPostsDomainBody
import app.alrenor.SendAlreNorPostDomainBody
import app.alrenor.UpdateAlreNorPostLikeStatusDomainBody
import app.session.SessionStore
import agenda.domain.BuyAgendaSessionTicketDomainBody
import agenda.domain.DeleteAgendaSessionTicketDomainBody
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.data.rest.model.agenda.AttendanceResponse
import com.quaderel.data.rest.model.agenda.AttendancesResponse
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import discussion.DiscussionPostState
import discussion.AlreNorPostDomainModel
import feed.dao.ChannelDao
import feed.dao.ThreadDao
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import agendabody.LoadAgendaDomainBody
import days.DaysDomainBody

/**
 * Every collaborator comes in through the constructor. The extra fields below are set from these
 * same objects when the repository is built, so they never change afterwards.
 */
class AgendaRepository(
    @JvmField
    val context: Context,
    val attendeeApi: ChannelDao,
    @JvmField
    val componentApi: EventColorsProvider,
    @JvmField
    val agendaDao: AgendaDao,
    val threadDao: ThreadDao,
    val attachmentDao: AttachmentDao,
    val scheduleDao: ScheduleDao,
    val statusDao: StatusDao,
    val venueSelectionViewModel: VenueSelectionViewModel,
    val settingsDao: SettingsDao,
    val pagedSessionDao: PagedSessionDao,
    val sessionListDao: SessionListDao,
    val cacheStore: CacheStore,
    @JvmField
    val sessionStore: SessionStore,
    val pelraVanApi: ApiService,
    val db: RoomDB
) : SessionsRepository, SessionListRepository {

    /**
     * fromCallable runs the DAO read only on subscription and turns a thrown exception into an
     * error signal instead of throwing at this call.
     */
    override fun fetchScheduleUpdate(scheduleUpdateWrapper: ScheduleUpdateWrapper): Single<List<AttendanceSummary>> {
        return Single.fromCallable { scheduleDao.getAttendances(scheduleUpdateWrapper) }
            .map { attendances -> DataModelMapper.map(attendances) }
    }

    /**
     * Sends all items to the server as one request and stores the server's answer for eventId. It
     * then answers with the stored attendance summaries of the whole event, not with the server's
     * reply.
     */
    override fun saveAttendances(
        eventId: Int,
        attendances: List<ScheduleUpdateItem>
    ): Single<List<AttendanceSummary>> {
        // Only scheduleId, sessionId and isAttending of each item go into the request body.
        val body = AttendancesResponse(attendances.map {
            AttendanceResponse(it.scheduleId, it.sessionId, it.isAttending)
        })
        // The flatMap drops the value returned by scheduleDao.saveAttendances, so the summaries
        // are read afresh after the write.
        return pelraVanApi.saveAttendances(eventId, body)
            .map { response -> scheduleDao.saveAttendances(eventId, DataModelMapper.map(response)) }
            .flatMap { sessionListDao.getAttendanceSummaries(eventId) }
    }

    override fun getScheduleItems(dayId: Int): Single<List<ScheduleUpdateItem>> {
        return scheduleDao.getScheduleItems(dayId)
            .map { entities -> DataModelMapper.map(entities) }
    }

    override fun removeSchedule(id: String): Completable {
        return scheduleDao.removeSchedule(id)
    }

    /**
     * Each list the DAO stream emits is mapped entity by entity into domain sessions.
     */
    override fun observeSessionList(dayId: Int): Observable<List<SessionModel>> {
        return sessionListDao.observeSessionList(dayId)
            .map { entities -> entities.map { DataModelMapper.map(it) } }
    }

    /**
     * Picks the query by sort state and wraps it in paged LiveData. The when has no else branch,
     * so every DiscussionPostState subtype needs a branch here for this to compile.
     */
    override fun observePagedSessions(domainBody: GetAlreNorPostsDomainBody): LiveData<PagedList<AlreNorPostDomainModel>> {
        val factory = when (domainBody.sortType) {
            is DiscussionPostState.Idle -> {
                pagedSessionDao.getPostsForIdleSort(domainBody.sessionId)
            }
            is DiscussionPostState.Posted -> {
                pagedSessionDao.getPostsForPostedSort(domainBody.sessionId)
            }
        }

        // Mapping the data source factory converts each post row only as its page loads.
        val mapped = factory.map { DataModelMapper.map(it) }

        // Pages hold 10 items and the first load asks for 30, which is three pages. The next page
        // is requested once the list is within 10 items of its loaded end. A maxSize of
        // Int.MAX_VALUE means loaded pages are never dropped, and placeholders let the list report
        // its full size before every item has loaded.
        val config = Config(
            pageSize = 10,
            prefetchDistance = 10,
            enablePlaceholders = true,
            initialLoadSizeHint = 30,
            maxSize = Int.MAX_VALUE
        )

        return LivePagedListBuilder(mapped, config).build()
    }

    /**
     * Emits true while the session has at least one stored attendee and false for an empty list.
     */
    override fun observeHasAttendees(sessionId: Int): LiveData<Boolean> {
        return Transformations.map(sessionListDao.observeAttendees(sessionId)) { it.isNotEmpty() }
    }

    /**
     * A one-shot read: the Single emits the day's sessions once.
     */
    override fun observeSessions(dayId: Int): Single<List<SessionModel>> {
        return sessionListDao.getSessionList(dayId)
            .map { entities -> entities.map { DataModelMapper.map(it) } }
    }

    override fun observeSession(
        eventId: Int,
        componentId: Int,
        sessionId: Int
    ): Observable<SessionModel> {
        // Emits only while a row with sessionId exists. An empty list becomes an empty Maybe, so
        // nothing is emitted for it, and any rows after the first are ignored.
        return agendaDao.observeSessionById(sessionId)
            .flatMapMaybe { sessions ->
                sessions.firstOrNull()?.let { Maybe.just(it) } ?: Maybe.empty()
            }
            .map { DataModelMapper.map(it) }
    }

    override fun getSessionAttachments(sessionId: Int): Observable<List<AgendaSessionAttachmentDomainModel>> {
        return attachmentDao.observeAttachments(sessionId)
            .map { DataModelMapper.map(it) }
    }

    /**
     * Fetches the room's schedules and replaces the stored ones for roomId. Only after that write
     * completes does it emit the same mapped list; a failed write fails the Single.
     */
    override fun getRoomSchedules(roomId: Int): Single<List<AttendanceSummary>> {
        return pelraVanApi.fetchRoomById(roomId)
            .map { response -> DataModelMapper.map(response) }
            .flatMap {
                scheduleDao.replaceSchedules(roomId, it).andThen(
                    Single.just(it)
                )
            }
    }

    override fun loadMatchList(loadAlreNorPostsBody: LoadAlreNorPostsDomainBody): Single<Boolean> {
        val (eventId, componentId, sessionId) = loadAlreNorPostsBody
        // Posts without a user add nothing to the saved users, because of mapNotNull.
        return pelraVanApi.fetchMatchList(eventId, componentId, sessionId)
            // The authors first, so that the stored posts read them as their users.
            .doOnSuccess { response -> sessionStore.saveUsers(response.mapNotNull { it.user }) }
            .doOnSuccess { response -> pagedSessionDao.insertPosts(loadAlreNorPostsBody, response) }
            .map { true }
    }

    /**
     * Optimistic update: the like flag is written locally as soon as the call is subscribed, and
     * the server's version of the post replaces it on success. On error the flag is set to the
     * opposite of isLiked, so for isLiked = true the post ends up stored as not liked. The error
     * still reaches the caller.
     */
    override fun updateAttendance(
        updateAlreNorPostLikeStatusBody: UpdateAlreNorPostLikeStatusDomainBody
    ): Single<Boolean> {
        val (eventId, componentId, sessionId, postId, isLiked) = updateAlreNorPostLikeStatusBody
        return pelraVanApi.updateAttendanceStatus(eventId, componentId, sessionId, postId, isLiked)
            .doOnSubscribe { pagedSessionDao.updateLikeStatus(updateAlreNorPostLikeStatusBody.postId, updateAlreNorPostLikeStatusBody.isLiked) }
            .doOnSuccess { response -> pagedSessionDao.updatePost(updateAlreNorPostLikeStatusBody.postId, response) }
            .doOnError { pagedSessionDao.updateLikeStatus(updateAlreNorPostLikeStatusBody.postId, !updateAlreNorPostLikeStatusBody.isLiked) }
            .map { true }
    }

    /**
     * Stores the post that the server returns, so it shows in the paged list only after the server
     * has accepted it.
     */
    override fun sendDiscussionPost(sendAlreNorPostBody: SendAlreNorPostDomainBody): Single<Boolean> {
        val (eventId, componentId, sessionId, message, isAnonymous) = sendAlreNorPostBody
        return pelraVanApi.fetchNewsFeed(eventId, componentId, sessionId, message, isAnonymous)
            .doOnSuccess { response -> pagedSessionDao.insertPost(response) }
            .map { true }
    }

    /**
     * The ticket is stored locally only after the server call succeeds.
     */
    override fun buySessionTicket(buyAgendaSessionTicketBody: BuyAgendaSessionTicketDomainBody): Single<Boolean> {
        return pelraVanApi.fetchChatMessages(buyAgendaSessionTicketBody)
            .doOnSuccess { response -> agendaDao.insertTicket(DataModelMapper.map(response)) }
            .map { true }
    }

    /**
     * Saves the counters under sessionId. True means they were stored; the counters' contents are
     * not checked.
     */
    override fun hasAgendaCounters(eventId: Int, componentId: Int, sessionId: Int): Single<Boolean> {
        return pelraVanApi.fetchAgendaCounters(eventId, componentId, sessionId)
            .doOnSuccess { response -> settingsDao.saveAgendaCounters(sessionId, response) }
            .map { true }
    }

    /**
     * Removes the local ticket only after the server call succeeds. The server's result passes on
     * unchanged, with no mapping to true.
     */
    override fun deleteSessionTicket(deleteAgendaSessionTicketBody: DeleteAgendaSessionTicketDomainBody): Single<Boolean> {
        return pelraVanApi.sendChatMessage(deleteAgendaSessionTicketBody)
            .doOnSuccess { agendaDao.deleteTicket(deleteAgendaSessionTicketBody) }
    }

    override fun getSessionModels(dayId: Int): Single<List<SessionModel>> {
        return agendaDao.getSessionsByDay(dayId)
            .map { list ->
                list.map {
                    DataModelMapper.map(it)
                }
            }
    }

    override fun getSessions(eventId: Int): Single<List<SessionModel>> =
        agendaDao.getEventSessions(eventId).map { list -> list.map { DataModelMapper.map(it) } }

    override fun getMySchedule(eventId: Int): Single<List<SessionModel>> =
        sessionListDao.getMySessions(eventId).map { list -> list.map { DataModelMapper.map(it) } }

    override fun getSessionsByQuery(query: String): Single<List<SessionModel>> {
        return agendaDao.searchSessions(query)
            .map { list -> list.map { DataModelMapper.map(it) } }
    }

    /**
     * Deletes the local question only after the server accepts the request.
     */
    override fun validateCoupon(deleteAgendaSessionQuestionBody: DeleteAgendaSessionQuestionDomainBody): Single<Boolean> {
        return pelraVanApi.validateCoupon(deleteAgendaSessionQuestionBody)
            .doOnSuccess { pagedSessionDao.deleteQuestion(deleteAgendaSessionQuestionBody) }
            .map { true }
    }

    /**
     * True when at least one session of the body's component is stored; none yields false.
     */
    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        return agendaDao.getComponentSessions(body.component.id)
            .map { it.isNotEmpty() }
    }

    /**
     * Days are fetched first and sessions only after the days arrive. If either request fails,
     * nothing is stored and the Single fails.
     */
    override fun loadAgenda(body: LoadAgendaDomainBody): Single<Boolean> {
        // The event's days and the component's sessions are stored together once both have arrived;
        // the sessions replace the component's stored ones.
        return pelraVanApi.fetchTagList(DaysDomainBody(body.eventId))
            .flatMap { days -> pelraVanApi.fetchAgendaSessions(body.eventId, body.componentId).map { days to it } }
            .doOnSuccess { (days, sessions) ->
                db.runInTransaction {
                    // All four steps run in one transaction, so a failure in any of them rolls
                    // every step back and the old sessions remain.
                    threadDao.insert(days)
                    // Deleting before inserting drops any stored sessions of the component that
                    // the new answer no longer contains.
                    agendaDao.deleteComponentSessions(body.componentId)
                    agendaDao.insert(sessions)
                    // The tickets of all sessions are stored one by one after the sessions
                    // themselves.
                    sessions.flatMap { it.tickets }.forEach(agendaDao::insertTicket)
                }
            }
            .map { true }
    }

    /**
     * Returned straight from the DAO with no mapping, since the DAO already yields attendance
     * summaries.
     */
    override fun getSessionsForEvent(eventId: Int): Single<List<AttendanceSummary>> =
        sessionListDao.getAttendanceSummaries(eventId)

    /** The event settings (the event's time zone): the stored state passed in as componentApi. */
    @JvmField
    val eventSettings: storage.StorageRepository? = componentApi as? storage.StorageRepository

    /** The same settings, as the merged attendance steps read the time zone from them. */
    @JvmField
    val timeZoneStore: storage.StorageRepository? = eventSettings

    /** The schedule store, as the merged attendance steps read a session with its full data. */
    @JvmField
    val sessionsDao: ScheduleDao = scheduleDao

    /** The database the merged steps run their transactions on. */
    @JvmField
    val database: RoomDB = db

    /** The stored discussion posts, as the merged Java post sync reaches them. */
    @JvmField
    val postDao: PagedSessionDao = pagedSessionDao

    /**
     * Turns the one-shot read into an Observable that emits the list once and then completes.
     */
    override fun getSessionsWithFullData(eventId: Int): Observable<List<session.db.SessionWithFullDataDB>> =
        sessionListDao.getMySessions(eventId).toObservable()

    /** The event settings, under the name the merged session mapper (RxDispatchHandler kind 3) reads the time zone from. */
    @JvmField
    val timeZoneProvider: storage.StorageRepository? = eventSettings

    /** The store of the discussion posts' like flags, as the merged callback (CallbackDispatcher case 6) names it. */
    @JvmField
    val service: PagedSessionDao = pagedSessionDao

    /** The stored questions' DAO under the name the merged Java question delete reads (DispatchingCallback accept kind 9). */
    @JvmField
    val agendaApi: PagedSessionDao = pagedSessionDao

    /** The stored sessions' DAO for Java callers that read it through its getter (ActionRunnable). */
    fun getAgendaDao(): AgendaDao = agendaDao
}
