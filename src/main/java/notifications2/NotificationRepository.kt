/*
 * Exposes notifications as paged LiveData of domain models, either all of them or only those
 * matching given ids.
 */
package notifications2

import androidx.lifecycle.LiveData

import androidx.paging.PagedList

import com.quaderel.domain.notifications.NotificationDomainModel

interface NotificationRepository {

    fun observeAllNotifications(): LiveData<PagedList<NotificationDomainModel>>

    fun observeNotificationsByIds(ids: List<String>): LiveData<PagedList<NotificationDomainModel>>

}
