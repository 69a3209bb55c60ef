package operations

import io.reactivex.functions.Consumer
import notifications2.NotificationRepositoryImpl

/**
 * Removes the stored notification once the server has deleted it (true); false leaves it.
 * [kind] is the step's number in the merged callers; the notification repository passes 3.
 */
class DeleteNotificationFunction(
    private val repository: NotificationRepositoryImpl,
    private val notificationId: Int,
    @Suppress("unused") private val kind: Int
) : Consumer<Boolean> {

    override fun accept(deleted: Boolean) {
        if (deleted) {
            repository.dao.deleteById(notificationId)
        }
    }
}
