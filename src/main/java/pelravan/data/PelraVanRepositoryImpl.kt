package pelravan.data

import app.agenda.PelraVanRepository
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.mapper.ApiService
import app.syveno.LoadPelraVanDomainBody
import app.syveno.AcceptPelraVanMeetingDomainBody
import app.syveno.CreatePelraVanMeetingDomainBody
import app.syveno.ReschedulePelraVanMeetingDomainBody
import com.quaderel.data.database.RoomDB
import days.DaysDomainBody
import io.reactivex.Single
import app.pelravan.db.PelraVanMeetingDB
import app.pelravan.db.PelraVanMeetingSessionDB
import app.pelravan.db.PelraVanMeetingsWithUsersDB
import app.repository3.ApplicationRepository
import app.syveno.DeletePelraVanMeetingDomainBody
import app.syveno.JoinPelraVanVideoCallDomainBody
import app.syveno.LoadPelraVanMeetingSessionsDomainBody
import app.syveno.LoadPelraVanMeetingsDomainBody
import app.syveno.ObserveEventDaysWithBMSessionsDomainBody
import app.syveno.ObservePelraVanMeetingsDomainBody
import app.syveno.RejectPelraVanMeetingDomainBody
import app.time.DateUtils
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import pelravan.PelraVanDay
import pelravan.PelraVanDayWithMeetingsDomainModel

/**
 * The business matching days of the PelraVanComponent: the event days, fetched through the REST
 * client and kept in the days table of the database.
 */
class PelraVanRepositoryImpl(
    private val remoteSource: ApiService,
    @JvmField val database: RoomDB,
    private val applicationRepository: ApplicationRepository
) : PelraVanRepository {

    /** The meetings and invitations of each component (by component id) as last fetched or changed. */
    internal val meetings = BehaviorSubject.createDefault<Map<Int, List<PelraVanMeetingDB>>>(emptyMap())

    /** The meeting sessions of each component (by component id) as last fetched. */
    internal val meetingSessions = BehaviorSubject.createDefault<Map<Int, List<PelraVanMeetingSessionDB>>>(emptyMap())

    // The component's data counts as loaded once a day of its event is stored.
    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        database.threadDao().observeThreads(body.component.eventId).map { it.isNotEmpty() }

    /**
     * The fetched days replace the stored days of the component's event.
     */
    override fun loadPelraVan(body: LoadPelraVanDomainBody): Single<Boolean> =
        remoteSource.fetchTagList(DaysDomainBody(body.component.eventId))
            .doOnSuccess { days -> database.channelDao().updateAvailability(body.component.eventId, days) }
            .map { true }

    override fun createMeeting(body: CreatePelraVanMeetingDomainBody): Single<Boolean> =
        remoteSource.fetchProfileByRequest(body).doOnSuccess(::storeMeetings).map { true }

    override fun rescheduleMeeting(body: ReschedulePelraVanMeetingDomainBody): Single<Boolean> =
        remoteSource.updateProfile(body).doOnSuccess(::storeMeetings).map { true }

    override fun acceptMeeting(body: AcceptPelraVanMeetingDomainBody): Single<Boolean> =
        remoteSource.fetchProfileById(body).doOnSuccess(::storeMeetings).map { true }

    override fun loadMeetingSessions(body: LoadPelraVanMeetingSessionsDomainBody): Single<Boolean> =
        remoteSource.fetchProfileSettings(body)
            .doOnSuccess { sessions -> synchronized(meetingSessions) { meetingSessions.onNext(meetingSessions.value!! + (body.componentId to sessions)) } }
            .map { true }

    /**
     * The fetched meetings replace the stored ones of the component.
     */
    override fun loadMeetings(body: LoadPelraVanMeetingsDomainBody): Single<Boolean> =
        remoteSource.fetchProfileByToken(body)
            .flatMap { fetched -> storeUsers(fetched.meetings).toSingleDefault(fetched) }
            .doOnSuccess { fetched -> synchronized(meetings) { meetings.onNext(meetings.value!! + (body.componentId to fetched.meetings)) } }
            .map { true }

    override fun observeMeetings(body: ObservePelraVanMeetingsDomainBody): Observable<List<PelraVanMeetingDomainModel>> =
        meetings.map { stored ->
            stored[body.componentId].orEmpty()
                .filter { isAccepted(it) == body.acceptedMeetingsOnly }
                .map(::toDomainModel)
        }

    /**
     * Each day of the component's sessions with the accepted meetings that start on it, in the
     * event's time zone; days without a meeting are left out.
     */
    override fun observeDaysWithMeetings(body: ObserveEventDaysWithBMSessionsDomainBody): Flowable<List<PelraVanDayWithMeetingsDomainModel>> =
        Observable.combineLatest(meetingSessions, meetings,
            io.reactivex.functions.BiFunction<Map<Int, List<PelraVanMeetingSessionDB>>, Map<Int, List<PelraVanMeetingDB>>, List<PelraVanDayWithMeetingsDomainModel>> { sessions, stored ->
                val timezone = database.commentDao().getCommentsByThread(body.eventId).firstOrNull()?.timezone
                val accepted = stored[body.componentId].orEmpty()
                    .filter { isAccepted(it) && it.startTimestamp != null }
                    .map(::toDomainModel)
                val days = sessions[body.componentId].orEmpty()
                    .map { PelraVanDay(it.day.id, it.day.date) }
                    .distinct()
                    .sortedBy { it.date }
                if (timezone == null) emptyList()
                else days.map { day ->
                    PelraVanDayWithMeetingsDomainModel(day, accepted.filter { DateUtils.isOnDay(day, it.startTimestamp!!, timezone) })
                }.filter { it.meetings.isNotEmpty() }
            })
            .toFlowable(BackpressureStrategy.LATEST)

    override fun rejectMeeting(body: RejectPelraVanMeetingDomainBody): Single<Boolean> =
        remoteSource.fetchProfileUpdate(body)
            .doOnSuccess { removeMeeting(body.componentId, body.meetingId) }
            .map { true }

    override fun deleteMeeting(body: DeletePelraVanMeetingDomainBody): Single<Boolean> =
        remoteSource.isRegistered(body)
            .doOnSuccess { deleted -> if (deleted) removeMeeting(body.componentId, body.meetingId) }

    override fun joinVideoCall(body: JoinPelraVanVideoCallDomainBody): Single<Boolean> =
        applicationRepository.registerDevice(body)

    /**
     * The meetings name their people by id alone: each one not stored yet is fetched (user/{token})
     * and stored, so that the lists show the other person and a video call knows whom it joins.
     */
    private fun storeUsers(fetched: List<PelraVanMeetingDB>): io.reactivex.Completable =
        Observable.fromIterable(fetched.flatMap { listOf(it.fromUserId, it.toUserId) }.distinct())
            .filter { database.sessionStore().load(it) == null }
            .concatMapSingle { remoteSource.fetchCompanyByCode(it) }
            .doOnNext { database.sessionStore().insert(it.user) }
            .ignoreElements()

    /** Puts the meetings the server sent back in place of the stored ones with the same id. */
    private fun storeMeetings(changed: PelraVanMeetingsWithUsersDB) = synchronized(meetings) {
        val stored = meetings.value!!.toMutableMap()
        changed.meetings.groupBy { it.componentId }.forEach { (componentId, updates) ->
            val ids = updates.map { it.id }.toSet()
            stored[componentId] = stored[componentId].orEmpty().filter { it.id !in ids } + updates
        }
        meetings.onNext(stored)
    }

    private fun removeMeeting(componentId: Int, meetingId: Int) = synchronized(meetings) {
        val stored = meetings.value!!
        meetings.onNext(stored + (componentId to stored[componentId].orEmpty().filter { it.id != meetingId }))
    }

    private fun isAccepted(meeting: PelraVanMeetingDB): Boolean =
        (meeting.status as? PelraVanMeetingStatusDomainModel.Other)?.status == "accepted"

    private fun toDomainModel(meeting: PelraVanMeetingDB): PelraVanMeetingDomainModel = PelraVanMeetingDomainModel(
        meeting.id,
        meeting.componentId,
        meeting.meetingSessionId,
        storedUser(meeting.fromUserId),
        storedUser(meeting.toUserId),
        meeting.status,
        meeting.startTimestamp,
        meeting.endTimestamp,
        meeting.message,
        meeting.place?.let { PelraVanPlaceTagDomainModel(it.id, it.name, it.address, it.sortOrder) },
        meeting.customPlaceName,
        meeting.pelraVanType
    )

    // A participant that isn't stored yet is shown by id alone, with empty names.
    private fun storedUser(userId: String): UserDomainModel =
        database.sessionStore().load(userId)?.let { DataModelMapper.toUserDomainModel(it) }
            ?: UserDomainModel(id = userId, firstName = "", lastName = "")

    /**
     * Keeps a changed meeting of the current [event] in place of the stored one with its id, among
     * the meetings of its component (meeting.MeetingRepository).
     */
    fun save(event: com.quaderel.domain.event.model.EventDomainModel, meeting: PelraVanMeetingDomainModel) = synchronized(meetings) {
        val stored = meetings.value!!
        val changed = PelraVanMeetingDB(
            meeting.id,
            meeting.componentId,
            meeting.meetingSessionId,
            meeting.sender.id,
            meeting.receiver.id,
            meeting.status,
            meeting.startTimestamp,
            meeting.endTimestamp,
            meeting.message,
            meeting.placeTag?.let { pelravan.place.PelraVanPlace(it.id, it.name, it.description, it.position) },
            meeting.place,
            meeting.type
        )
        meetings.onNext(stored + (meeting.componentId to stored[meeting.componentId].orEmpty().filter { it.id != meeting.id } + changed))
    }

    init {
        PelraVanRepository.meetingDao.register(this)
    }

    /** Removes the meeting with this id from the stored meetings, whichever component holds it. */
    fun removeStoredMeeting(meetingId: Int) = synchronized(meetings) {
        val stored = meetings.value!!
        meetings.onNext(stored.mapValues { (_, componentMeetings) -> componentMeetings.filter { it.id != meetingId } })
    }
}
