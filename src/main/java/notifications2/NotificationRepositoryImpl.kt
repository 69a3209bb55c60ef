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
    private val database: RoomDB,
    private val dao: NotificationDao,
    private val scheduler: DeviceDao,
    private val notificationDao: ApiService
) : Syncable, NotificationRepository {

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
            DataModelMapperFunction(DataModelMapper, 9)
        )
    }

    override fun markAllAsRead(): Single<Boolean> {
        // All ids are read first, then passed to NotificationIdsFunction, and MarkAsReadFunction
        // runs only after that.
        return dao.observeAllIds()
            .flatMap(NotificationIdsFunction(this, 6))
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
}
