package actions

import io.reactivex.functions.Consumer
import notifications2.NotificationRepositoryImpl

/**
 * The last step of marking all notifications as read: once the server has marked them (true), the
 * stored unread notifications are marked as read now; false (nothing was unread, or the server
 * refused) leaves them. [kind] is the step's number in the merged callers; the notification
 * repository passes 26.
 */
class MarkAsReadFunction(
    private val repository: NotificationRepositoryImpl,
    @Suppress("unused") private val kind: Int
) : Consumer<Boolean> {

    override fun accept(marked: Boolean) {
        if (marked) {
            repository.dao.markAllAsRead(System.currentTimeMillis())
        }
    }
}
