/*
 * Background job that shows an agenda session reminder. doWork reads a deeplink, a title and a
 * description from its input data. It wraps them in a push notification model with the event type
 * and the agenda reminder subtype, and hands that model to NotificationSender along with the
 * system notification manager.
 */
package com.quaderel.app.common.work.worker

import android.app.NotificationManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.domain.notifications.NotificationSubtype
import com.quaderel.domain.notifications.NotificationType
import notification.NotificationSender

class AgendaSessionReminderWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The deeplink is required: if it is absent, the !! throws and doWork fails with an
        // exception. A missing title or description is passed on as null.
        val deeplink = inputData.getString("agenda_session_reminder_deeplink_extra")!!
        val title = inputData.getString("agenda_session_reminder_title_extra")
        val description = inputData.getString("agenda_session_reminder_description_extra")

        val pushNotificationUIModel = PushNotificationUIModel(
            deeplink,
            NotificationType.EVENT.value,
            NotificationSubtype.AGENDA_REMINDER.value,
            title,
            description
        )

        NotificationSender(notificationManager).send(
            context,
            pushNotificationUIModel
        )

        // Success is reported as soon as send returns.
        return Result.success()
    }
}
