/*
 * Supplies component screens with component lists, agenda days together with their sessions, and
 * unread counts, reading from Room DAOs and writing server answers into them. Observe methods map
 * each emitted list through DataModelMapper. checkUnreadCount and loadSession call agendaApi and
 * answer true only after the success step has run. The child-row DAOs are fetched from db once at
 * construction for the session sync.
 */
package app.data.repository

import android.content.Context
import app.agenda.ComponentSource
import app.agenda.EventColorsProvider
import app.cache.CacheStore
import app.database.dao.AgendaDao
import app.database.dao.AttachmentDao
import app.database.dao.SettingsDao
import app.database.dao.StatusDao
import agenda.DayWithAgendaSessionsDomainModel
import app.domain.component.AgendaRequest
import app.domain.component.ChannelRequest
import app.domain.component.UnreadCountRequest
import app.mapper.ApiService
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.component.model.ComponentDomainModel
import feed.dao.ChannelDao
import feed.dao.ThreadDao
import io.reactivex.Observable
import io.reactivex.Single

class ComponentRepository(
    @JvmField
    val context: Context,
    @JvmField
    val db: RoomDB,
    @JvmField
    val componentApi: EventColorsProvider,
    val agendaApi: ApiService,
    val channelDao: ChannelDao,
    val agendaDao: AgendaDao,
    val threadDao: ThreadDao,
    val statusDao: StatusDao,
    val settingsDao: SettingsDao,
    val cacheStore: CacheStore,
    @JvmField
    val attachmentDao: AttachmentDao
) : ComponentSource {

    /**
     * Each list the channel stream emits for request.id is mapped as a whole.
     */
    override fun observeComponents(request: ChannelRequest): Observable<List<ComponentDomainModel>> {
        return channelDao.observeChannelFlow(request.id)
            .map { DataModelMapper.mapComponentsToDomain(it) }
    }

    /**
     * The count is stored under componentId only after the fetch succeeds. True means it was
     * stored, not that anything is unread.
     */
    override fun checkUnreadCount(request: UnreadCountRequest): Single<Boolean> {
        return agendaApi.fetchUnreadCount(request.eventId, request.componentId)
            .doOnSuccess { response -> statusDao.updateUnreadCount(request.componentId, response) }
            .map { true }
    }

    /**
     * Each day entity is paired with its own sessions, in the order the DAO returns them.
     */
    override fun observeAgendaDay(request: AgendaRequest): Observable<List<DayWithAgendaSessionsDomainModel>> {
        return agendaDao.observeDaysWithSessions(request.id)
            .map { entities ->
                entities.map { entity ->
                    DayWithAgendaSessionsDomainModel(
                        day = DataModelMapper.map(entity.day),
                        agendaSessions = entity.sessions.map { DataModelMapper.map(it) }
                    )
                }
            }
    }

    /**
     * Fetches one agenda session and stores it with its speakers, attachments and tags: the answer goes
     * through DispatchingCallback case 8, which posts the session sync (AgendaSessionUpdater) to db.
     */
    fun loadSession(body: app.session.body.AgendaSessionBody): Single<Boolean> =
        agendaApi.fetchAgendaSession(body).doOnSuccess(app.mapping2.DispatchingCallback(this, body, 8)).map { true }

    /** The agenda session rows, under the name the session sync (AgendaSessionUpdater) reads. */
    @JvmField
    val sessionDao: AgendaDao = agendaDao

    /** The DAOs of an agenda session's child rows, for the session sync. */
    @JvmField
    val speakerDao: session.SessionPersonDao = db.sessionPersonDao()

    /**
     * Taken from db once, when the repository is built, like the other child DAOs here.
     */
    @JvmField
    val tagDao: session.SessionTagDao = db.sessionTagDao()

    @JvmField
    val sessionCategoryDao: session.SessionCategoryDao = db.sessionCategoryDao()

    @JvmField
    val sessionVenueDao: app.data.sessions.PlacesRepository = db.venuesDao()
}
