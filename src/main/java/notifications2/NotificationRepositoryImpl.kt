package notifications2

import actions.MarkAsReadFunction

import androidx.lifecycle.LiveData

import app.mapper.MeetingApi

import b1.j_2

import bv.o_2

import callbacks.NotificationPageFunction

import com.quaderel.app.common.work.worker.SwitchingFunction
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.notifications.NotificationDomainModel

import app.data.dao2.DeviceDao

import handlers.NotificationIdsFunction

import mappers.DataModelMapperFunction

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
    private val notificationDao: MeetingApi
) : Syncable, NotificationRepository {

    /**
     * Initial load is three pages, 40 * 3 = 120 items; a max size of Int.MAX_VALUE puts no
     * practical cap on loaded items.
     */
    override fun observeAllNotifications(): LiveData<j_2<NotificationDomainModel>> {
        // page size, prefetch distance, placeholders, initial load size, max size
        val config = j_2.b_2(
            PAGE_SIZE_PER_REQUEST,
            PAGE_SIZE_PER_REQUEST,
            false,
            PAGE_SIZE_PER_REQUEST * 3,
            Int.MAX_VALUE
        )
        val fetchExecutor = l.a_2.s
        val notifyExecutor = l.a_2.r

        return b1.h(
            fetchExecutor,
            null,
            dao.getPagedItems().b { it.toDomain() },
            config,
            notifyExecutor,
            fetchExecutor
        ).b
    }

    /**
     * Config must stay identical to observeAllNotifications so both lists page the same way.
     */
    override fun observeNotificationsByIds(ids: List<String>): LiveData<j_2<NotificationDomainModel>> {
        // page size, prefetch distance, placeholders, initial load size, max size
        val config = j_2.b_2(
            PAGE_SIZE_PER_REQUEST,
            PAGE_SIZE_PER_REQUEST,
            false,
            PAGE_SIZE_PER_REQUEST * 3,
            Int.MAX_VALUE
        )
        val fetchExecutor = l.a_2.s
        val notifyExecutor = l.a_2.r

        return b1.h(
            fetchExecutor,
            null,
            dao.getPagedItemsByFilter(ids).b { it.toDomain() },
            config,
            notifyExecutor,
            fetchExecutor
        ).b
    }

    override fun syncNotifications(): o_2<Boolean> {
        return dao.getSyncState().g(SwitchingFunction(this, 8))
    }

    override fun getNotificationsPage(params: GetNotificationsParams): o_2<GetNotificationsResponse> {
        // The remote page size equals the local page size of 40.
        val page = notificationDao.fetchMessagesThread(PAGE_SIZE_PER_REQUEST, params.lastId)
        // The fetched page goes through NotificationPageFunction before DataModelMapper builds the
        // response.
        val storedPage = pv.e_2(page, NotificationPageFunction(this, params, 14))
        return io.reactivex.internal.operators.single.a_2(
            storedPage,
            DataModelMapperFunction(DataModelMapper, 9)
        )
    }

    override fun markAllAsRead(): o_2<Boolean> {
        // All ids are read first, then passed to NotificationIdsFunction, and MarkAsReadFunction
        // runs only after that.
        return dao.observeAllIds()
            .g(NotificationIdsFunction(this, 6))
            .f(MarkAsReadFunction(this, 26))
    }

    override fun observeUnreadCount(): bv.h<Int> {
        return dao.observeIds()
    }

    override fun deleteNotification(id: Int): o_2<Boolean> {
        // fetchIsBlocked completes before DeleteNotificationFunction runs, and that function
        // receives the same id.
        return notificationDao.fetchIsBlocked(id).f(DeleteNotificationFunction(this, id, 3))
    }
}
