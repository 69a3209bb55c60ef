package app.meetings

import app.pelravan.db.PelraVanMeetingDB
import app.pelravan.db.PelraVanMeetingSessionDB
import app.pelravan.db.PelraVanMeetingWithUsersDB
import app.session.SessionStore
import com.quaderel.data.database.RoomDB
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Provider
import pelravan.data.PelraVanRepositoryImpl
import storage.StorageRepository
import user.User

/**
 * The meetings and meeting sessions of the PelraVan components as the meetings sync steps
 * (MeetingsSyncTask, MeetingDaysJoiner, MeetingsDispatcher, SyncRunnable ...) read and change them:
 * the stores of [PelraVanRepositoryImpl], the stored users and the event's time zone.
 */
class MeetingsHost(
    pelraVanRepository: PelraVanRepositoryImpl,
    database: RoomDB,
    storageRepository: StorageRepository
) {

    /** The stored meetings of each component. */
    @JvmField
    val repository = MeetingStore(pelraVanRepository.meetings, database.sessionStore())

    /** The same meetings store, as the delete step reaches it. */
    @JvmField
    val meetingDao: MeetingStore = repository

    /** The stored meeting sessions of each component. */
    @JvmField
    val meetingSessionDao = MeetingSessionStore(pelraVanRepository.meetingSessions)

    /** Runs a storing step inside one database transaction. */
    @JvmField
    val api = TransactionPoster(database)

    /** The database the sync steps run their transactions on. */
    @JvmField
    val dispatcher: RoomDB = database

    /** Stores the users that come with the meetings. */
    @JvmField
    val eventBus = UserPoster(database.sessionStore())

    /** The time zone id of the event the user is inside. */
    @JvmField
    val stringStore: Provider<String?> = Provider { storageRepository.getTimeZoneId() }

    @JvmField
    val eventSettings: StorageRepository = storageRepository

    class MeetingStore(
        private val meetings: BehaviorSubject<Map<Int, List<PelraVanMeetingDB>>>,
        private val users: SessionStore
    ) {

        fun getMeetingIds(componentId: Int): List<Int> = stored(componentId).map { it.id }

        fun deleteMeetings(ids: List<Int>) {
            meetings.onNext(meetings.value!!.mapValues { (_, list) -> list.filter { it.id !in ids } })
        }

        fun delete(ids: List<Int>) = deleteMeetings(ids)

        /** Puts the meetings in place of the stored ones with the same id. */
        fun insertMeetings(inserted: List<PelraVanMeetingDB>) {
            val stored = meetings.value!!.toMutableMap()
            inserted.groupBy { it.componentId }.forEach { (componentId, updates) ->
                val ids = updates.map { it.id }.toSet()
                stored[componentId] = stored[componentId].orEmpty().filter { it.id !in ids } + updates
            }
            meetings.onNext(stored)
        }

        fun getMeetingsWithUsers(componentId: Int): List<PelraVanMeetingWithUsersDB> =
            stored(componentId).map(::withUsers)

        fun getAllMeetingsWithUsers(componentId: Int): List<PelraVanMeetingWithUsersDB> =
            stored(componentId).map(::withUsers)

        private fun stored(componentId: Int): List<PelraVanMeetingDB> = meetings.value!![componentId].orEmpty()

        private fun withUsers(meeting: PelraVanMeetingDB) = PelraVanMeetingWithUsersDB(
            meeting,
            listOfNotNull(users.load(meeting.toUserId)),
            listOfNotNull(users.load(meeting.fromUserId))
        )
    }

    class MeetingSessionStore(private val sessions: BehaviorSubject<Map<Int, List<PelraVanMeetingSessionDB>>>) {

        fun getIds(componentId: Int): List<Int> = sessions.value!![componentId].orEmpty().map { it.id }

        fun deleteByIds(ids: List<Int>) {
            sessions.onNext(sessions.value!!.mapValues { (_, list) -> list.filter { it.id !in ids } })
        }

        /** Puts the sessions in place of the stored ones with the same id. */
        fun insertAll(inserted: List<PelraVanMeetingSessionDB>) {
            val stored = sessions.value!!.toMutableMap()
            inserted.groupBy { it.componentId }.forEach { (componentId, updates) ->
                val ids = updates.map { it.id }.toSet()
                stored[componentId] = stored[componentId].orEmpty().filter { it.id !in ids } + updates
            }
            sessions.onNext(stored)
        }
    }

    class TransactionPoster(private val database: RoomDB) {
        fun post(step: Runnable) = database.runInTransaction(step)
    }

    class UserPoster(private val users: SessionStore) {
        fun post(list: List<User>) = users.saveUsers(list)
    }
}
