package repositories

import io.reactivex.Observable
import io.reactivex.Single
import notificationpaging.GetNotificationsParams
import notificationpaging.GetNotificationsResponse

/**
 * The notifications kept in step with the server: stored ones are synced, paged, marked as read
 * and deleted through here.
 */
interface Syncable {

    fun syncNotifications(): Single<Boolean>

    fun getNotificationsPage(params: GetNotificationsParams): Single<GetNotificationsResponse>

    fun markAllAsRead(): Single<Boolean>

    fun observeUnreadCount(): Observable<Int>

    fun deleteNotification(id: Int): Single<Boolean>
}
