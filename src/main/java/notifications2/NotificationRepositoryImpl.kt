package notifications2

import actions.MarkAsReadFunction

import androidx.lifecycle.LiveData

import app.mapper.ApiService

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.Single

import app.pelravan.ActionDispatcher as NotificationPageFunction

import com.quaderel.app.common.work.worker.SwitchingFunction
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.notifications.NotificationDomainModel

import app.data.dao2.DeviceDao

import app.rx.RxDispatchHandler as NotificationIdsFunction

import app.data.repository.ResponseModelMapper as DataModelMapperFunction

import notificationdb.NotificationDao

import notificationpaging.GetNotificationsParams
import notificationpaging.GetNotificationsResponse

import operations.DeleteNotificationFunction

import repositories.Syncable

/**
 * Used both for local paging and as the remote request size, so changing it affects both.
 */
private const val PAGE_SIZE_PER_REQUEST = 40

class NotificationRepositoryImpl(
    @JvmField val database: RoomDB,
    @JvmField val dao: NotificationDao,
    private val scheduler: DeviceDao,
    @JvmField val notificationDao: ApiService
) : Syncable, NotificationRepository {

    /**
     * The form the di2 BralaVoRepositoryFactory builds: the notification and device DAOs come from
     * [database]; the feed wall DAO, user store, user and events repositories and link DAO that it
     * also hands in take no part in this repository.
     */
    constructor(
        database: RoomDB,
        bralaVoDao: feedwalldao.BralaVoDao,
        userDao: app.session.SessionStore,
        restDataApi: ApiService,
        userRepository: app.agenda.UserRepository,
        eventsRepository: app.agenda.EventsRepository,
        linkDao: app.data.dao2.LinkDao
    ) : this(database, database.notificationDao(), database.deviceDao(), restDataApi)

    /**
     * The form the di2 ServiceFactory builds: the device DAO comes from [database]; the notification
     * preferences it also hands in take no part in this repository.
     */
    constructor(
        database: RoomDB,
        dao: NotificationDao,
        notificationPreferences: app.preferences.NotificationSharedPreferencesRepository,
        restDataApi: ApiService
    ) : this(database, dao, database.deviceDao(), restDataApi)

    /**
     * Initial load is three pages, 40 * 3 = 120 items; a max size of Int.MAX_VALUE puts no
     * practical cap on loaded items.
     */
    override fun observeAllNotifications(): LiveData<PagedList<NotificationDomainModel>> {
        // page size, prefetch distance, placeholders, initial load size, max size
        val config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE_PER_REQUEST)
            .setPrefetchDistance(PAGE_SIZE_PER_REQUEST)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(PAGE_SIZE_PER_REQUEST * 3)
            .setMaxSize(Int.MAX_VALUE)
            .build()
        val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()

        return LivePagedListBuilder(dao.getPagedItems().map { it.toDomain() }, config)
            .setFetchExecutor(fetchExecutor)
            .build()
    }

    /**
     * Config must stay identical to observeAllNotifications so both lists page the same way.
     */
    override fun observeNotificationsByIds(ids: List<String>): LiveData<PagedList<NotificationDomainModel>> {
        // page size, prefetch distance, placeholders, initial load size, max size
        val config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE_PER_REQUEST)
            .setPrefetchDistance(PAGE_SIZE_PER_REQUEST)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(PAGE_SIZE_PER_REQUEST * 3)
            .setMaxSize(Int.MAX_VALUE)
            .build()
        val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()

        return LivePagedListBuilder(dao.getPagedItemsByFilter(ids).map { it.toDomain() }, config)
            .setFetchExecutor(fetchExecutor)
            .build()
    }

    override fun syncNotifications(): Single<Boolean> {
        return dao.getSyncState().flatMap(SwitchingFunction(this, 8) as io.reactivex.functions.Function<List<Long>, Single<Boolean>>)
    }

    override fun getNotificationsPage(params: GetNotificationsParams): Single<GetNotificationsResponse> {
        // The remote page size equals the local page size of 40.
        val page = notificationDao.fetchMessagesThread(PAGE_SIZE_PER_REQUEST, params.paginationTimestamp)
        // The fetched page goes through NotificationPageFunction before DataModelMapper builds the
        // response.
        val storedPage = io.reactivex.internal.operators.single.SingleDoOnSuccess(page, NotificationPageFunction(this, params, 14))
        return io.reactivex.internal.operators.single.SingleMap(
            storedPage,
            DataModelMapperFunction(DataModelMapper, 9) as io.reactivex.functions.Function<notifications.model.PagedNotificationsDB, GetNotificationsResponse>
        )
    }

    override fun markAllAsRead(): Single<Boolean> {
        // All ids are read first, then passed to NotificationIdsFunction, and MarkAsReadFunction
        // runs only after that.
        return dao.observeAllIds()
            .flatMap(NotificationIdsFunction(this, 6) as io.reactivex.functions.Function<List<Int>, Single<Boolean>>)
            .doOnSuccess(MarkAsReadFunction(this, 26))
    }

    override fun observeUnreadCount(): io.reactivex.Observable<Int> {
        return dao.observeIds()
    }

    override fun deleteNotification(id: Int): Single<Boolean> {
        // fetchIsBlocked completes before DeleteNotificationFunction runs, and that function
        // receives the same id.
        return notificationDao.fetchIsBlocked(id).doOnSuccess(DeleteNotificationFunction(this, id, 3))
    }

    /** The database the merged callbacks run this repository's transactions on. */
    @JvmField
    val dispatcher: RoomDB = database

    /** The feed wall's stored threads, as the merged callbacks write them. */
    @JvmField
    val bralaVoDao = feedwalldao.BralaVoDao(database)

    /**
     * Stores a loaded page of a channel's threads. The page's [timestamp] marks where it starts; the
     * stored threads carry their own times. With [replaceChannel] the channel's stored threads go first.
     */
    fun insertEntries(
        threads: List<feedentity.BralaVoThreadWithUserAndCommentDB>,
        channelId: Int,
        timestamp: Long,
        replaceChannel: Boolean
    ) = bralaVoDao.insertThreads(threads, channelId, replaceChannel)

    /**
     * Stores a fetched page of notifications (ActionDispatcher kind 14, inside a transaction). The
     * first page, asked for without a pagination timestamp, replaces the stored notifications.
     */
    fun savePage(params: GetNotificationsParams, page: notifications.model.PagedNotificationsDB) {
        if (params.paginationTimestamp == null) {
            dao.deleteAll()
        }
        dao.insert(page.notifications)
    }

    /** The REST client, under the name the merged notification steps (RxDispatchHandler kind 6) read it by. */
    @JvmField
    val service: ApiService = notificationDao
}
