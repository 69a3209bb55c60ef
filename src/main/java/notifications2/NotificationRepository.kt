package notifications2

import androidx.lifecycle.LiveData

import b1.j_2

import com.quaderel.domain.notifications.NotificationDomainModel

/**
 * Ids are passed as strings here, while deleteNotification in the implementation takes an Int.
 */
interface NotificationRepository {

    fun observeAllNotifications(): LiveData<j_2<NotificationDomainModel>>

    fun observeNotificationsByIds(ids: List<String>): LiveData<j_2<NotificationDomainModel>>

}
