package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.app.ui.main.MainActivity

/**
 * Posts the app's notifications and builds the intents that open their deep links in the main
 * screen, whose start destination takes the link as its "deep_link" argument.
 */
class NotificationSender(val notificationManager: NotificationManager) {

    companion object {
        private val gson = Gson()

        /** Reads a notification passed as the JSON "notification" extra. */
        @JvmStatic
        fun parse(notification: String): PushNotificationUIModel =
            gson.fromJson(notification, PushNotificationUIModel::class.java)

        /** Opens a link that belongs to no event, such as "inbox". */
        @JvmStatic
        fun createGlobalPendingIntent(context: Context, deepLink: String): PendingIntent =
            pendingIntent(context, deepLink, null)

        /** Opens a link whose first segment is an event id, such as "12/agenda", inside that event. */
        @JvmStatic
        fun createEventPendingIntent(context: Context, deepLink: String): PendingIntent =
            pendingIntent(context, deepLink, deepLink.split("/")[0].toInt())

        private fun pendingIntent(context: Context, deepLink: String, eventId: Int?): PendingIntent {
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("deep_link", deepLink)
                eventId?.let { putExtra("event_id", it) }
            }
            return PendingIntent.getActivity(context, deepLink.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }
}
