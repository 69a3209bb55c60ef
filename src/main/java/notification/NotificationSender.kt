package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.sephora.R

/**
 * Posts the app's notifications and builds the intents that open their deep links in the main
 * screen, whose start destination takes the link as its "deep_link" argument.
 */
class NotificationSender(val notificationManager: NotificationManager) {

    /**
     * Posts the notification; tapping it opens its deep link in the main screen, inside the event
     * when the link starts with an event id.
     */
    fun send(context: Context, notification: PushNotificationUIModel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val deepLink = notification.deepLink
        val contentIntent = if (deepLink.split("/")[0].toIntOrNull() == null) {
            createGlobalPendingIntent(context, deepLink)
        } else {
            createEventPendingIntent(context, deepLink)
        }
        val built = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(notification.title)
            .setContentText(notification.description)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(deepLink.hashCode(), built)
    }

    companion object {
        private val gson = Gson()

        private const val CHANNEL_ID = "default"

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
